/*
 * Toggles the mode of a StellarCrossbowItem held by the player who sent this empty request, and
 * does nothing if neither hand holds one. The main hand is tried first, then the off hand. The
 * work is queued through enqueueWork, and the item changes only happen inside that queued task.
 */
package com.calvotec.network;

import com.calvotec.item.StellarCrossbowItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client request to switch the held crossbow's mode. It carries no data.
 */
public class SwitchCrossbowModePacket {
    public SwitchCrossbowModePacket() {}
    public SwitchCrossbowModePacket(FriendlyByteBuf buf) {}
    public void toBytes(FriendlyByteBuf buf) {}
    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The lambda runs later through the context's work queue, not during the decode call, so
        // the check and toggle happen when the queue is drained.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // With no sending player there is no hand to inspect, so the request is dropped.
            if (player == null) return;

            ItemStack stack = player.m_21205_();
            if (!(stack.m_41720_() instanceof StellarCrossbowItem)) {
                stack = player.m_21206_();
            }
            // This is checked again because the off hand may also lack a crossbow, and then
            // nothing is toggled.
            if (stack.m_41720_() instanceof StellarCrossbowItem) {
                StellarCrossbowItem.toggleMode(stack, player);
            }
        });
        return true;
    }
}
