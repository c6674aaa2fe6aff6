// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/** The game's packet buffer over Netty's ByteBuf. */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public boolean readBoolean() { return source.readBoolean(); }
    public void writeBoolean(boolean value) { source.writeBoolean(value); }
    public int readInt() { return source.readInt(); }
    public void writeInt(int value) { source.writeInt(value); }
    public double readDouble() { return source.readDouble(); }
    public void writeDouble(double value) { source.writeDouble(value); }
}
