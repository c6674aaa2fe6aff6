// Stand-in for Forge 47 (Forge cannot be had here): only what the mod calls.
package net.minecraftforge.network;

import org.jetbrains.annotations.Nullable;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    /** A message's context: the player that sent it (to the server), and work run at once. */
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;

        public Context(NetworkDirection direction, @Nullable ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        @Nullable
        public ServerPlayer getSender() {
            return sender;
        }

        public void enqueueWork(Runnable work) {
            work.run();
        }
    }
}
