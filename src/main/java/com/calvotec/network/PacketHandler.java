/*
 * Builds the mod's single network channel, registers its message types with sequential ids, and
 * offers helpers for sending to the server, one player, all clients or one dimension. Five types
 * travel client to server and RenderBeamPacket travels server to client. Ids come from
 * registration order, so both sides must call register exactly once, in the same order.
 */
package com.calvotec.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Client and server each accept only the exact version string "1", so a peer with any other
     * version is refused.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("stellar_crucible", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private static int packetId = 0;
    /**
     * Ids count up from 0 in call order, so RenderBeamPacket gets 5. Inserting a registration
     * earlier shifts every later id, and a second register call would continue from 6.
     */
    private static int id() { return packetId++; }

    public static void register() {
        INSTANCE.messageBuilder(DragonBreathPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(DragonBreathPacket::new)
                .encoder(DragonBreathPacket::toBytes)
                .consumerMainThread(DragonBreathPacket::handle)
                .add();

        INSTANCE.messageBuilder(PhaseBlinkPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(PhaseBlinkPacket::new)
                .encoder(PhaseBlinkPacket::toBytes)
                .consumerMainThread(PhaseBlinkPacket::handle)
                .add();

        INSTANCE.messageBuilder(SwitchCrossbowModePacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(SwitchCrossbowModePacket::new)
                .encoder(SwitchCrossbowModePacket::toBytes)
                .consumerMainThread(SwitchCrossbowModePacket::handle)
                .add();

        INSTANCE.messageBuilder(SwitchLanceFormPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(SwitchLanceFormPacket::new)
                .encoder(SwitchLanceFormPacket::toBytes)
                .consumerMainThread(SwitchLanceFormPacket::handle)
                .add();

        INSTANCE.messageBuilder(StellarCrossbowBeamPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(StellarCrossbowBeamPacket::new)
                .encoder(StellarCrossbowBeamPacket::toBytes)
                .consumerMainThread(StellarCrossbowBeamPacket::handle)
                .add();

        // 注册发往客户端的光束渲染数据包
        INSTANCE.messageBuilder(RenderBeamPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(RenderBeamPacket::new)
                .encoder(RenderBeamPacket::toBytes)
                .consumerMainThread(RenderBeamPacket::handle)
                .add();
    }

    /**
     * Only meaningful on a client, since it targets the connected server.
     */
    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    /**
     * The target is supplied as the one given player.
     */
    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    public static <MSG> void sendToAllClients(MSG message) {
        INSTANCE.send(PacketDistributor.ALL.noArg(), message);
    }

    /**
     * This goes only to the players in the level's dimension, so a beam is not drawn in another
     * world at the same coordinates.
     */
    public static <MSG> void sendToDimension(MSG message, Level level) {
        // The target dimension comes from the level's m_46472_ result.
        INSTANCE.send(PacketDistributor.DIMENSION.with(level::m_46472_), message);
    }
}
