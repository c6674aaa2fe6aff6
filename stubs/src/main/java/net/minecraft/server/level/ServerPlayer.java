// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** The boss bars this player's screen shows. */
    public final Set<ServerBossEvent> bossBars = new HashSet<>();

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }
}
