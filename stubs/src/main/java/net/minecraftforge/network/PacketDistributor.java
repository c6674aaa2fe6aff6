// Stand-in for Forge 47 (Forge cannot be had here): only what the mod calls.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

/** Where a message to clients goes: every player, or one. */
public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> argument) {
        return new PacketTarget(this, argument.get());
    }

    public PacketTarget noArg() {
        return new PacketTarget(this, null);
    }

    public record PacketTarget(PacketDistributor<?> distributor, Object argument) {}
}
