/*
 * Handles an empty client request for a short blink. On the main thread it checks for
 * AWAKENED_STELLAR_LEGGINGS and their cooldown, then walks up to 10 one-block steps along the full
 * gaze, including pitch, from the player's feet. It keeps the farthest step where both the feet
 * and head cells are clear, crossing at most two blocked steps in a row. Then it draws particles
 * along the path, moves the player there, plays a sound and sets a 30-tick cooldown.
 */
package com.calvotec.network;

import com.calvotec.init.ItemInit;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class PhaseBlinkPacket {
    public PhaseBlinkPacket() {}
    public PhaseBlinkPacket(FriendlyByteBuf buf) {}
    public void toBytes(FriendlyByteBuf buf) {}
    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;

            if (!player.m_6844_(EquipmentSlot.LEGS).m_150930_(ItemInit.AWAKENED_STELLAR_LEGGINGS.get())) return;
            if (player.m_36335_().m_41519_(ItemInit.AWAKENED_STELLAR_LEGGINGS.get())) return;

            ServerLevel level = player.m_284548_();
            Vec3 start = player.m_20182_();
            Vec3 look = player.m_20154_().m_82541_();
            // If no step is clear, bestTarget stays at the start, so the player is moved in place
            // and the cooldown is still set.
            Vec3 bestTarget = start;
            int consecutiveSolidBlocks = 0;

            // Example: steps 1–3 clear, 4–5 blocked and 6 clear gives step 6, through a two-block
            // wall. If steps 4–6 are blocked, the third blocked step ends the loop and the target
            // stays at step 3.
            for (int step = 1; step <= 10; step++) {
                Vec3 candidate = start.m_82549_(look.m_82490_(step));
                BlockPos feetPos = BlockPos.m_274446_(candidate);
                BlockPos headPos = feetPos.m_7494_();

                boolean solidFeet = isSolidWall(level, feetPos);
                boolean solidHead = isSolidWall(level, headPos);

                if (!solidFeet && !solidHead) {
                    consecutiveSolidBlocks = 0;
                    bestTarget = candidate;
                } else {
                    consecutiveSolidBlocks++;
                    if (consecutiveSolidBlocks > 2) break;
                }
            }

            // bestTarget lies on the gaze line, so these 0.5 steps trace the actual path, drawn
            // 1.0 above the feet.
            for (double d = 0; d <= start.m_82554_(bestTarget); d += 0.5) {
                Vec3 p = start.m_82549_(look.m_82490_(d));
                level.m_8767_(ParticleTypes.f_123789_, p.f_82479_, p.f_82480_ + 1.0, p.f_82481_, 5, 0.2, 0.4, 0.2, 0.03);
            }

            player.f_19789_ = 0.0F;
            player.m_6021_(bestTarget.f_82479_, bestTarget.f_82480_, bestTarget.f_82481_);
            level.m_5594_(null, BlockPos.m_274446_(bestTarget), SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0f, 1.2f);

            // 30 tick（1.5 秒）冷却
            player.m_36335_().m_41524_(ItemInit.AWAKENED_STELLAR_LEGGINGS.get(), 30);
        });
        return true;
    }

    private static boolean isSolidWall(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // A cell counts as a wall when m_60800_ is negative or its m_60812_ shape is non-empty, so
        // even partial shapes block.
        if (state.m_60800_(level, pos) < 0.0f) return true;
        return !state.m_60812_(level, pos).m_83281_();
    }
}
