/*
 * Handles an empty client request for a breath attack. On the main thread it checks that the
 * sender wears AWAKENED_STELLAR_HELMET and is off its cooldown, then draws particles along 8
 * blocks of gaze and damages living entities inside a forward cone. Each hit target also gets a
 * 140-tick effect, then a sound plays and a 60-tick cooldown is set. No data is carried, so the
 * server's own view of the player decides direction and targets.
 */
package com.calvotec.network;

import com.calvotec.init.ItemInit;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class DragonBreathPacket {
    public DragonBreathPacket() {}
    public DragonBreathPacket(FriendlyByteBuf buf) {}
    public void toBytes(FriendlyByteBuf buf) {}
    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;

            // Either failed check ends the handler before any effect or cooldown, so a request
            // without the helmet or during cooldown does nothing.
            if (!player.m_6844_(EquipmentSlot.HEAD).m_150930_(ItemInit.AWAKENED_STELLAR_HELMET.get())) return;
            if (player.m_36335_().m_41519_(ItemInit.AWAKENED_STELLAR_HELMET.get())) return;

            ServerLevel level = player.m_284548_();
            Vec3 look = player.m_20154_().m_82541_();
            Vec3 eyePos = player.m_146892_();

            for (double d = 1.0; d <= 8.0; d += 0.5) {
                Vec3 point = eyePos.m_82549_(look.m_82490_(d));
                // The spread grows with distance, from 0.25 at 1 block to 2.0 at 8, to fan the
                // particles out like a cone.
                double spread = d * 0.25;
                level.m_8767_(ParticleTypes.f_123799_, point.f_82479_, point.f_82480_, point.f_82481_, 6, spread, spread, spread, 0.02);
                level.m_8767_(ParticleTypes.f_123771_, point.f_82479_, point.f_82480_, point.f_82481_, 3, spread, spread, spread, 0.01);
            }

            // The box is only a coarse prefilter: the player's box stretched 8.5 blocks along the
            // gaze and grown by 3.
            AABB coneBox = player.m_20191_().m_82369_(look.m_82490_(8.5)).m_82400_(3.0);
            List<LivingEntity> targets = level.m_6443_(LivingEntity.class, coneBox, entity -> entity != player && entity.m_6084_());

            for (LivingEntity target : targets) {
                // Each target is aimed at a point raised by half of m_20206_ above its position,
                // measured from the eyes.
                Vec3 toTarget = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0).m_82546_(eyePos).m_82541_();
                double dot = look.m_82526_(toTarget);

                // Both vectors are unit length, so a dot above 0.64 means within about 50.2
                // degrees of the gaze.
                if (dot > 0.64) {
                    // Damage is a quarter of m_21233_ with a floor of 16: 40 gives 16, and 200
                    // gives 50.
                    float percentDamage = Math.max(16.0F, target.m_21233_() * 0.25F);
                    target.m_6469_(level.m_269111_().m_269104_(player, player), percentDamage);
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 140, 2));
                }
            }

            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11896_, SoundSource.PLAYERS, 1.0f, 0.85f);
            // 60 tick（3 秒）冷却
            player.m_36335_().m_41524_(ItemInit.AWAKENED_STELLAR_HELMET.get(), 60); 
        });
        // True is returned once the work is queued, and the effect runs later on the main thread.
        return true;
    }
}
