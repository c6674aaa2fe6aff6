// Stand-in for Forge 47 (Forge cannot be had here): only what the mod calls.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/** Where a message to clients goes: every player, one, or those in a dimension. */
public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();
    public static final PacketDistributor<ResourceKey<Level>> DIMENSION = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> argument) {
        return new PacketTarget(this, argument.get());
    }

    public PacketTarget noArg() {
        return new PacketTarget(this, null);
    }

    public record PacketTarget(PacketDistributor<?> distributor, Object argument) {}
}
