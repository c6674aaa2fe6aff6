/*
 * Carries one beam from the server to clients: two end points, an integer beam type and a lifetime
 * in ticks. toBytes and the buffer constructor share a fixed layout of six doubles followed by two
 * ints. handle defers ClientBeamRenderer.addBeam through enqueueWork, so the beam is added on the
 * game thread rather than the network thread.
 */
package com.calvotec.network;

import com.calvotec.client.ClientBeamRenderer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: a beam from start to end, drawn by ClientBeamRenderer for durationTicks.
 */
public class RenderBeamPacket {
    private final Vec3 start;
    private final Vec3 end;
    private final int beamType;
    private final int durationTicks;

    public RenderBeamPacket(Vec3 start, Vec3 end, int beamType, int durationTicks) {
        this.start = start;
        this.end = end;
        this.beamType = beamType;
        this.durationTicks = durationTicks;
    }

    /**
     * Reads in exactly the order toBytes writes: start x, y, z, end x, y, z, then beamType and
     * durationTicks. Reordering either side alone misreads every field after the change.
     */
    public RenderBeamPacket(FriendlyByteBuf buf) {
        this.start = new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble());
        this.end = new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble());
        this.beamType = buf.readInt();
        this.durationTicks = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeDouble(start.f_82479_);
        buf.writeDouble(start.f_82480_);
        buf.writeDouble(start.f_82481_);
        buf.writeDouble(end.f_82479_);
        buf.writeDouble(end.f_82480_);
        buf.writeDouble(end.f_82481_);
        buf.writeInt(beamType);
        buf.writeInt(durationTicks);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> ClientBeamRenderer.addBeam(start, end, beamType, durationTicks));
        return true;
    }
}
