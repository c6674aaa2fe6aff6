/*
 * Carries one boolean from client to server to drive the continuous crossbow beam. The handler
 * looks for a StellarCrossbowItem in the main hand, then the off hand. In mode 1, true advances
 * one beam tick and false resets the counter through stopContinuousHyperBeam, while mode 0 ignores
 * the message. A shared per-player map of game times stops extra packets from advancing the beam
 * twice in one tick.
 */
package com.calvotec.network;

import com.calvotec.item.StellarCrossbowItem;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class StellarCrossbowBeamPacket {
    private final boolean holdingMouse;

    // 记录每名玩家上一次推进连续光束的游戏时间，每 tick 至多推进一次
    private static final Map<ServerPlayer, Long> LAST_BEAM_TICK = new WeakHashMap<>();

    public StellarCrossbowBeamPacket(boolean holdingMouse) {
        this.holdingMouse = holdingMouse;
    }

    public StellarCrossbowBeamPacket(FriendlyByteBuf buf) {
        this.holdingMouse = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeBoolean(this.holdingMouse);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;
            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                // The main hand wins when both hands hold the crossbow.
                ItemStack stack = player.m_21205_();
                if (!(stack.m_41720_() instanceof StellarCrossbowItem)) {
                    stack = player.m_21206_();
                }
                if (!(stack.m_41720_() instanceof StellarCrossbowItem)) return;

                if (StellarCrossbowItem.getMode(stack) == 1) {
                    if (this.holdingMouse) {
                        // 按住时推进一 tick 连续光束
                        long gameTime = serverLevel.m_46467_();
                        // The map is updated before the compare, and put returns the old time. At
                        // game time 1000 the first packet replaces 999 and fires, and a second
                        // packet gets 1000 back and returns without firing.
                        Long lastTick = LAST_BEAM_TICK.put(player, gameTime);
                        if (lastTick != null && lastTick == gameTime) return;
                        StellarCrossbowItem.tickContinuousHyperBeam(serverLevel, player, stack);
                    } else {
                        StellarCrossbowItem.stopContinuousHyperBeam(stack);
                    }
                }
            }
        });
        return true;
    }
}
