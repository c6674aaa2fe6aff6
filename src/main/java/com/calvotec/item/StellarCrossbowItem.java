/*
 * Turns a crossbow into a beam weapon with two modes, stored as 0 or 1 under TAG_MODE in the
 * stack's tag next to a held-tick counter under TAG_CONTINUOUS_TICKS. In mode 0, a swing or a use
 * calls fireSingleRay, which stops at the first block and damages only the nearest entity on the
 * ray, then puts the item on an 8-tick cooldown. In mode 1, use starts holding the item, and each
 * server-side held tick (or a StellarCrossbowBeamPacket) calls tickContinuousHyperBeam. That
 * method counts ticks, picks the damage and calls firePiercingBeamTick, which hits every live
 * entity along 48 blocks without stopping at blocks. The counter is reset by toggleMode, on
 * release and by stopContinuousHyperBeam, and both beams send a RenderBeamPacket to the dimension
 * and draw server-side dust through drawBeamParticles.
 */
package com.calvotec.item;

import com.calvotec.entity.CorruptedWitherEntity;
import com.calvotec.network.PacketHandler;
import com.calvotec.network.RenderBeamPacket;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class StellarCrossbowItem extends CrossbowItem {
    public static final String TAG_MODE = "Mode";
    public static final String TAG_CONTINUOUS_TICKS = "ContinuousBeamTicks";

    // 光束使用的紫色与白色粒子
    private static final DustParticleOptions PURPLE_DUST =
            new DustParticleOptions(new Vector3f(0.68f, 0.22f, 0.98f), 1.4f);
    private static final DustParticleOptions WHITE_DUST =
            new DustParticleOptions(new Vector3f(0.96f, 0.94f, 1.0f), 1.1f);

    public StellarCrossbowItem(Item.Properties pProperties) {
        super(pProperties);
    }

    /**
     * A stack with no tag reads as mode 0, so a fresh crossbow starts in single-shot mode.
     */
    public static int getMode(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null ? tag.m_128451_(TAG_MODE) : 0;
    }

    public static void toggleMode(ItemStack stack, Player player) {
        // Any stored value other than 0 flips to 0, so a value outside 0 and 1 falls back to
        // single shot on the next toggle.
        int nextMode = getMode(stack) == 0 ? 1 : 0;
        stack.m_41784_().m_128405_(TAG_MODE, nextMode);
        // Clearing the counter means the next continuous session starts again with burst damage.
        stack.m_41784_().m_128405_(TAG_CONTINUOUS_TICKS, 0); // 重置连续时间

        // The message goes out only when f_46443_ is false, the same test that guards every
        // server-only branch in this class.
        if (!player.m_9236_().f_46443_) {
            Component modeName = nextMode == 0 ?
                    Component.m_237115_("message.stellar_crucible.crossbow_mode.0").m_130940_(ChatFormatting.LIGHT_PURPLE) :
                    Component.m_237115_("message.stellar_crucible.crossbow_mode.1").m_130940_(ChatFormatting.AQUA);
            player.m_5661_(modeName, true);
        }
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        return 72000; // 足够长，长按期间可持续发射
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BOW; // 使用时显示拉弓动作
    }

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        // A player always gets true back in either mode, so the inherited swing handling runs only
        // for other entities.
        if (entity instanceof Player player) {
            int mode = getMode(stack);
            if (mode == 0) {
                // 挥手发射单发射线，并附加 8 tick 冷却
                if (!player.m_9236_().f_46443_ && player.m_9236_() instanceof ServerLevel serverLevel) {
                    // Fires only when the player's cooldown check for this item fails, and the 8
                    // ticks set right after stop the next swing or use shot.
                    if (!player.m_36335_().m_41519_(this)) {
                        fireSingleRay(serverLevel, player, stack);
                        player.m_36335_().m_41524_(this, 8);
                    }
                }
                return true;
            }
            // 连续模式下挥手不触发射击
            return true;
        }
        return super.onEntitySwing(stack, entity);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand handIn) {
        ItemStack stack = player.m_21120_(handIn);
        int mode = getMode(stack);

        if (mode == 0) {
            // 普通模式：右键单发射线，附加 8 tick 冷却
            if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
                fireSingleRay(serverLevel, player, stack);
            }
            // The cooldown is set outside the server check, so both sides record it.
            player.m_36335_().m_41524_(this, 8);
            return InteractionResultHolder.m_19092_(stack, level.m_5776_());
        } else {
            // 连续模式：长按右键持续发射
            player.m_6672_(handIn);
            return InteractionResultHolder.m_19096_(stack);
        }
    }

    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int count) {
        // Mode 0 does nothing per tick, and in mode 1 only the server side advances the beam.
        if (livingEntity instanceof Player player) {
            if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
                int mode = getMode(stack);
                if (mode == 1) {
                    tickContinuousHyperBeam(serverLevel, player, stack);
                }
            }
        }
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int count) {
        // 松开右键时重置连续射线计时
        stack.m_41784_().m_128405_(TAG_CONTINUOUS_TICKS, 0);
    }

    /**
     * 连续穿透光束的每 tick 逻辑。
     * 前 3 tick 每 tick 造成 100.0F 伤害，之后每 tick 造成 20.0F 伤害。
     */
    public static void tickContinuousHyperBeam(ServerLevel serverLevel, Player player, ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        // The first held tick stores 1. Ticks 1 to 3 deal 100 each and later ticks 20, so a
        // 20-tick hold deals 3×100 + 17×20 = 640 to a target the beam crosses every tick, before
        // any reduction by the target.
        int activeTicks = tag.m_128451_(TAG_CONTINUOUS_TICKS) + 1;
        tag.m_128405_(TAG_CONTINUOUS_TICKS, activeTicks);

        // 阶梯伤害：前 3 tick 为爆发伤害，之后为持续伤害
        float tickDamage = activeTicks <= 3 ? 100.0f : 20.0f;

        // 调用公共射线执行发射
        firePiercingBeamTick(serverLevel, player, tickDamage);

        // 开始时及之后每 20 tick 播放一次音效
        if (activeTicks == 1 || activeTicks % 20 == 0) {
            serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_215771_, SoundSource.PLAYERS, 0.9f, 1.35f);
        }

        // 每持续 20 tick 扣除 25 点耐久
        if (activeTicks % 20 == 0) {
            // The hand is found by comparing identity with the main-hand stack, so any other stack
            // is treated as the off hand. It is captured for the callback passed to the durability
            // call.
            InteractionHand hand = player.m_21205_() == stack ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
            stack.m_41622_(25, player, p -> p.m_21190_(hand));
        }
    }

    // 连续模式停止时的收尾反馈
    public static void stopContinuousHyperBeam(ItemStack stack) {
        // The counter is written only when the m_41782_ check passes, so the next held tick starts
        // over at 1.
        if (stack.m_41782_()) {
            stack.m_41784_().m_128405_(TAG_CONTINUOUS_TICKS, 0);
        }
    }

    /**
     * 普通单发模式：命中射线上最近的实体，造成 100.0F 伤害并消耗 10 点耐久。
     */
    public static void fireSingleRay(ServerLevel level, Player player, ItemStack stack) {
        // 起点比视线位置略低 0.15 格
        Vec3 start = player.m_146892_().m_82520_(0, -0.15, 0);
        Vec3 look = player.m_20154_().m_82541_();
        Vec3 maxEnd = start.m_82549_(look.m_82490_(48.0));

        // The block test uses collision shapes and ignores fluids, so the ray ends at the first
        // solid block, or at maxEnd 48 blocks out if it hits none.
        BlockHitResult blockHit = level.m_45547_(new ClipContext(
                start, maxEnd,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                player
        ));

        Vec3 endPos = blockHit.m_82450_();
        AABB searchBox = new AABB(start, endPos).m_82400_(1.5);
        // The broad box spans the whole ray plus 1.5 blocks and keeps entities that pass m_6087_,
        // plus end crystals.
        List<Entity> candidates = level.m_6249_(player, searchBox, e -> e.m_6087_() || e instanceof EndCrystal);

        Entity hitEntity = null;
        // Starting from the full ray length keeps only entities in front of the blocking block.
        // Each box grows by 0.5 for aiming slack, and endPos moves to the closest hit. With a wall
        // at 30 and a target clipped at 12, the beam ends at 12.
        double closestDist = start.m_82554_(endPos);
        for (Entity target : candidates) {
            AABB targetBox = target.m_20191_().m_82400_(0.5);
            Optional<Vec3> clip = targetBox.m_82371_(start, endPos);
            if (clip.isPresent()) {
                double d = start.m_82554_(clip.get());
                if (d < closestDist) {
                    closestDist = d;
                    hitEntity = target;
                    endPos = clip.get();
                }
            }
        }

        // 通知本维度的客户端渲染单发射线（mode 0），并在服务端生成粒子
        PacketHandler.sendToDimension(
                new RenderBeamPacket(start, endPos, 0, 12), level
        );
        // A step of 0.45 draws dust more densely than the 0.8 step of the continuous beam.
        drawBeamParticles(level, start, endPos, 0.45);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_215771_, SoundSource.PLAYERS, 1.0f, 1.55f);

        // Only the nearest entity is damaged. A crystal first notifies CorruptedWitherEntity and
        // the wither gets onSingleShotPrecisionHit before the 100 damage, while a hit entity that
        // is none of these three takes nothing.
        if (hitEntity instanceof EndCrystal crystal) {
            CorruptedWitherEntity.onEndCrystalDestroyedByCrossbow(level, crystal, player);
            crystal.m_6469_(level.m_269111_().m_269104_(player, player), 100.0f);
        } else if (hitEntity instanceof CorruptedWitherEntity corruptedWither) {
            corruptedWither.onSingleShotPrecisionHit(player);
            corruptedWither.m_6469_(level.m_269111_().m_269104_(player, player), 100.0f);
        } else if (hitEntity instanceof LivingEntity livingTarget) {
            livingTarget.f_19802_ = 0; // 强制穿透无敌帧
            livingTarget.m_6469_(level.m_269111_().m_269104_(player, player), 100.0f);
        }

        // 附加耐久正常消耗
        InteractionHand hand = player.m_21205_() == stack ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
        stack.m_41622_(10, player, p -> p.m_21190_(hand));
    }

    /**
     * 连续穿透光束（mode 1）的单 tick：每次调用都通知客户端渲染光束，
     * 并对 48 格光束路径上的所有生物造成伤害。
     */
    public static void firePiercingBeamTick(ServerLevel level, Player player, float damage) {
        Vec3 start = player.m_146892_().m_82520_(0, -0.15, 0);
        Vec3 look = player.m_20154_().m_82541_();
        // The end point is always the full 48 blocks, because there is no block clip, so this beam
        // passes through walls.
        Vec3 endPos = start.m_82549_(look.m_82490_(48.0));

        // 通知本维度的客户端渲染连续光束（mode 1），并在服务端生成粒子
        PacketHandler.sendToDimension(
                new RenderBeamPacket(start, endPos, 1, 3), level
        );
        drawBeamParticles(level, start, endPos, 0.8);

        // 对光束路径上的生物造成伤害
        AABB beamBox = new AABB(start, endPos).m_82400_(1.6);
        // Each tick, every live entity except the shooter whose box, grown by 0.75, meets the
        // segment is damaged. Zeroing f_19802_ lets the 20-damage ticks land back to back.
        List<LivingEntity> targets = level.m_6443_(LivingEntity.class, beamBox, e -> e != player && e.m_6084_());
        for (LivingEntity target : targets) {
            Optional<Vec3> hit = target.m_20191_().m_82400_(0.75).m_82371_(start, endPos);
            if (hit.isPresent()) {
                target.f_19802_ = 0;
                target.m_6469_(level.m_269111_().m_269104_(player, player), damage);
            }
        }
    }

    /**
     * Points run from 0.5 up to dist in steps. A 10-block beam at 0.45 gives 22 points, each with
     * 2 purple and 1 white dust, and a beam shorter than 0.5 draws none.
     */
    private static void drawBeamParticles(ServerLevel level, Vec3 start, Vec3 end, double step) {
        double dist = start.m_82554_(end);
        Vec3 dir = end.m_82546_(start).m_82541_();
        for (double d = 0.5; d <= dist; d += step) {
            Vec3 p = start.m_82549_(dir.m_82490_(d));
            level.m_8767_(PURPLE_DUST, p.f_82479_, p.f_82480_, p.f_82481_, 2, 0.04, 0.04, 0.04, 0);
            level.m_8767_(WHITE_DUST, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0.02, 0.02, 0.02, 0);
        }
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        int mode = getMode(pStack);
        // The mode number is appended to the key, so each mode reads its own translation, while
        // the other two lines stay fixed.
        pTooltipComponents.add(Component.m_237115_("tooltip.stellar_crucible.stellar_crossbow.mode." + mode).m_130940_(ChatFormatting.LIGHT_PURPLE));
        pTooltipComponents.add(Component.m_237115_("tooltip.stellar_crucible.stellar_crossbow.switch").m_130940_(ChatFormatting.GRAY));
        pTooltipComponents.add(Component.m_237115_("tooltip.stellar_crucible.stellar_crossbow.stats").m_130940_(ChatFormatting.AQUA));
    }
}
