// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The client's copy of a player, joined to the server player it plays as: both hold the same items. */
public class AbstractClientPlayer extends Player {
    private final ServerPlayer serverPlayer;

    public AbstractClientPlayer(Level clientLevel, ServerPlayer serverPlayer) {
        super(clientLevel);
        this.serverPlayer = serverPlayer;
        shareEquipmentWith(serverPlayer);
    }

    public ServerPlayer serverPlayer() {
        return serverPlayer;
    }
}
