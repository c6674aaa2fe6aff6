/*
 * An item that never takes damage and switches between three behaviours, called forms, that are
 * stored as an integer under TAG_FORM in the stack's tag. cycleForm advances the form, and getForm
 * is the single reader that every other method consults. In form 1, swings and right clicks fire a
 * ray through fireBlackBeaconRay, and m_6883_ strips harmful effects from the carrying player and
 * boosts weak beneficial ones. In form 2, m_6883_ sweeps away nearby hostile projectiles and
 * periodically strikes nearby enemies with spawned lance entities. In form 3, a right click grants
 * effects behind a long cooldown, and every world change is guarded by a server-side check.
 */
package com.calvotec.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.calvotec.entity.AutonomousLanceEntity;
import com.calvotec.init.EntityInit;
import com.calvotec.network.PacketHandler;
import com.calvotec.network.RenderBeamPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class CosmosLanceItem extends Item {

    /**
     * Tag key for the form number; readers treat only 1, 2 and 3 as valid.
     */
    public static final String TAG_FORM = "Form";

    public CosmosLanceItem(Properties properties) {
        super(properties);
    }

    // Indestructible
    @Override
    public boolean isDamageable(ItemStack stack) { return false; }
    @Override
    public boolean m_41386_(DamageSource damageSource) { return false; }

    // Always rendered with the enchantment glint
    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    /**
     * Falls back to 1 when the stack has no tag, when the TAG_FORM check fails, or when the stored
     * value is outside 1..3, so a stored 0 or 7 both read as form 1.
     */
    public static int getForm(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(TAG_FORM)) {
            int f = tag.m_128451_(TAG_FORM);
            return f >= 1 && f <= 3 ? f : 1;
        }
        return 1;
    }

    /**
     * Steps the form 1→2→3 and wraps 3 back to 1. The tag is written on whichever side calls this,
     * but the message and sound come only when the level's f_46443_ flag is false, the same check
     * the other methods pair with ServerLevel.
     */
    public static void cycleForm(ItemStack stack, Player player) {
        int current = getForm(stack);
        int next = current == 3 ? 1 : current + 1;
        stack.m_41784_().m_128405_(TAG_FORM, next);
        if (!player.m_9236_().f_46443_) {
            // The translation key ends in the new form number, for example
            // "...cosmos_lance.form.2".
            player.m_5661_(Component.m_237115_("message.stellar_crucible.cosmos_lance.form." + next)
                    .m_130940_(ChatFormatting.GOLD), true);
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11739_, SoundSource.PLAYERS, 1.0F, 1.25F);
        }
    }

    /**
     * Base weapon damage set to +149, giving 150 when held in the main hand.
     */
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // Only the main hand gets the custom modifiers; every other slot keeps the parent's
        // result.
        if (slot == EquipmentSlot.MAINHAND) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            // Base Attack Damage increase of 149 over default (1) gives 150 flat
            builder.put(Attributes.f_22281_, new AttributeModifier(
                    f_41374_, "Weapon modifier", 149.0, AttributeModifier.Operation.ADDITION));
            // Set attack speed to 1.8
            builder.put(Attributes.f_22283_, new AttributeModifier(
                    f_41375_, "Weapon modifier", -2.2, AttributeModifier.Operation.ADDITION));
            // With a base attack speed of 4.0, adding −2.2 leaves the 1.8 named above.
            return builder.build();
        }
        return super.getAttributeModifiers(slot, stack);
    }

    /**
     * Fires the beacon ray on a swing in form 1, unless the lance is cooling down.
     */
    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        // The swing shares the 8-tick cooldown of right click, so the swing that follows a
        // successful use does not fire a second ray.
        if (!entity.m_9236_().f_46443_ && entity instanceof Player player) {
            // Forms 2 and 3 do nothing extra on a swing.
            int form = getForm(stack);
            if (form == 1) {
                // The check and the 8-tick cooldown are kept per item, not per form, so an earlier
                // right click in form 1 or form 3 also suppresses this ray.
                if (entity.m_9236_() instanceof ServerLevel serverLevel && !player.m_36335_().m_41519_(this)) {
                    fireBlackBeaconRay(serverLevel, player);
                    // The cooldown is set only after a ray actually fires, so a swing that is
                    // blocked does not extend it.
                    player.m_36335_().m_41524_(this, 8);
                }
            }
        }
        return super.onEntitySwing(stack, entity);
    }

    /**
     * Right click: form 1 fires the beacon ray, form 3 grants combat buffs.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        int form = getForm(stack);

        if (form == 1) {
            if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
                fireBlackBeaconRay(serverLevel, player);
            }
            // The cooldown is set on both sides while the ray fires only on the server, so the
            // client's view of the cooldown stays in step.
            player.m_36335_().m_41524_(this, 8); // 0.4s cooldown
            return InteractionResultHolder.m_19092_(stack, level.m_5776_());
        } else if (form == 3) {
            if (!level.f_46443_) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 600, 3)); // Resistance IV
                player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 600, 3)); // Strength IV
                player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 600, 3)); // Regeneration IV
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 1.15F);
            }
            // Because cooldowns are per item, cycling to form 1 within these 1200 ticks still
            // blocks the swing ray until the lockup ends.
            player.m_36335_().m_41524_(this, 1200); // 60.0s lockup
            return InteractionResultHolder.m_19092_(stack, level.m_5776_());
        }

        // Form 2 has no right-click action and sets no cooldown.
        return InteractionResultHolder.m_19098_(stack);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.m_6883_(stack, level, entity, slotId, isSelected);
        if (!level.f_46443_ && level instanceof ServerLevel serverLevel && entity instanceof Player player) {
            int form = getForm(stack);

            // Form 1: clears harmful effects and amplifies beneficial effects below level 5
            if (form == 1) {
                // The loop iterates over a copy because it removes effects from the player and
                // adds new ones while it runs.
                List<MobEffectInstance> activeEffects = new ArrayList<>(player.m_21220_());
                for (MobEffectInstance effectInst : activeEffects) {
                    if (effectInst.m_19544_().m_19483_() == MobEffectCategory.HARMFUL) {
                        player.m_21195_(effectInst.m_19544_()); // Delete harmful debuffs
                    } else if (effectInst.m_19544_().m_19483_() == MobEffectCategory.BENEFICIAL) {
                        // Converts the zero-based amplifier into a level: amplifier 0 is level 1.
                        int currentLevel = effectInst.m_19564_() + 1;
                        // Levels of 5 and above are skipped, so an effect that has already been
                        // boosted is not boosted again on later calls. For example, level 1
                        // becomes level 5 and then stays there.
                        if (currentLevel < 5) {
                            // Level 1 gives amplifier 4 (level 5), level 2 gives 9 (level 10), and
                            // level 4 gives 19 (level 20).
                            int boostedAmplifier = (currentLevel * 5) - 1; // Quintuples the effect level
                            // The new instance copies the duration and the three remaining
                            // settings from the original, so only the amplifier changes.
                            player.m_7292_(new MobEffectInstance(
                                    effectInst.m_19544_(), effectInst.m_19557_(), boostedAmplifier,
                                    effectInst.m_19571_(), effectInst.m_19572_(), effectInst.m_19575_()
                            ));
                        }
                    }
                }
            }

            if (form == 2) {
                // The guard point orbits the player at radius 1.5 and height 2.1. Game time 4
                // gives 1 radian, and one full circle takes about 25.1 game-time units.
                double angle = level.m_46467_() * 0.25 % (2 * Math.PI);
                double guardX = player.m_20185_() + Math.cos(angle) * 1.5;
                double guardY = player.m_20186_() + 2.1;
                double guardZ = player.m_20189_() + Math.sin(angle) * 1.5;
                Vec3 guardOrigin = new Vec3(guardX, guardY, guardZ);

                serverLevel.m_8767_(ParticleTypes.f_123810_, guardX, guardY, guardZ, 1, 0.03, 0.03, 0.03, 0.0);

                // Grows the player's box by 10 on every side, so the region is about 20 blocks
                // wider in each axis.
                AABB guardArea = player.m_20191_().m_82400_(10.0); // 10 block sweeper range
                // Excludes projectiles whose m_19749_ is this player and the lances this method
                // spawns, so its own seekers are not swept. It keeps only arrows, large fireballs
                // and wither skulls.
                List<Projectile> projectiles = serverLevel.m_6443_(Projectile.class, guardArea, proj ->
                        proj.m_19749_() != player &&
                        !(proj instanceof AutonomousLanceEntity) &&
                        (proj instanceof AbstractArrow ||
                         proj instanceof LargeFireball ||
                         proj instanceof WitherSkull));

                for (Projectile proj : projectiles) {
                    serverLevel.m_8767_(ParticleTypes.f_123797_, proj.m_20185_(), proj.m_20186_(), proj.m_20189_(), 6, 0.1, 0.1, 0.1, 0.05);
                    // Draws a beam from the guard point to each projectile before m_146870_ is
                    // called on it.
                    PacketHandler.sendToDimension(new RenderBeamPacket(guardOrigin, proj.m_20182_(), 2, 4), serverLevel);
                    proj.m_146870_();
                }

                // Periodic hostile-mob sting — fires seekers at hostiles in detection range
                if (level.m_46467_() % 7 == 0) {
                    List<LivingEntity> hostiles = serverLevel.m_6443_(LivingEntity.class, guardArea,
                            e -> e != player && e.m_6084_() && e instanceof Enemy);
                    for (LivingEntity hostile : hostiles) {
                        // Aims at 60% of the target's height above its position, and the direction
                        // is normalised from the guard point.
                        Vec3 targetCenter = hostile.m_20182_().m_82520_(0, hostile.m_20206_() * 0.6, 0);
                        Vec3 flyDir = targetCenter.m_82546_(guardOrigin).m_82541_();
                        AutonomousLanceEntity flyingLance = new AutonomousLanceEntity(EntityInit.AUTONOMOUS_LANCE.get(), serverLevel);
                        flyingLance.m_5602_(player);
                        // The flying lance carries a copy of this stack rather than the stack
                        // itself.
                        flyingLance.m_37446_(stack.m_41777_());
                        flyingLance.m_6034_(guardOrigin.f_82479_, guardOrigin.f_82480_, guardOrigin.f_82481_);
                        // Launches at speed 2.8 with zero spread.
                        flyingLance.m_6686_(flyDir.f_82479_, flyDir.f_82480_, flyDir.f_82481_, 2.8F, 0.0F);
                        serverLevel.m_7967_(flyingLance);
                        // Bypass i-frames
                        hostile.f_19802_ = 0;
                        // The 15 damage is applied directly on the spot, whether or not the
                        // spawned lance ever reaches its target.
                        hostile.m_6469_(serverLevel.m_269111_().m_269104_(player, player), 15.0F);
                        serverLevel.m_8767_(ParticleTypes.f_123766_, targetCenter.f_82479_, targetCenter.f_82480_, targetCenter.f_82481_, 1, 0, 0, 0, 0);
                        // The sound plays once per hostile, so three enemies produce three sounds.
                        serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_12520_, SoundSource.PLAYERS, 0.7F, 1.35F);
                    }
                }
            }
        }
    }

    /**
     * Ray trace, beam packet, particles, area damage, then sound. The damage uses the
     * block-clipped endPos, so entities beyond the first block hit are not struck.
     */
    private void fireBlackBeaconRay(ServerLevel level, Player player) {
        // Starts 0.15 below the point returned by m_146892_, and reaches out along the normalised
        // look vector.
        Vec3 start = player.m_146892_().m_82520_(0, -0.15, 0);
        Vec3 look = player.m_20154_().m_82541_();
        Vec3 maxEnd = start.m_82549_(look.m_82490_(32.0)); // 32 blocks range

        // Collider shapes stop the ray while fluids are ignored; endPos is where the 32-block
        // segment meets the first block.
        ClipContext clipContext = new ClipContext(start, maxEnd, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player);
        BlockHitResult blockHit = level.m_45547_(clipContext);
        Vec3 endPos = blockHit.m_82450_();

        // Send the beam to the clients in this dimension for rendering
        PacketHandler.sendToDimension(new RenderBeamPacket(start, endPos, 2, 10), level);

        // Spawn particles along beam
        double dist = start.m_82554_(endPos);
        // Places particles every 0.5 blocks up to the hit distance: a 10-block beam gets 20
        // points, and one shorter than 0.5 gets none.
        for (double d = 0.5; d <= dist; d += 0.5) {
            Vec3 p = start.m_82549_(look.m_82490_(d));
            level.m_8767_(ParticleTypes.f_123765_, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0.04, 0.04, 0.04, 0.0);
            level.m_8767_(ParticleTypes.f_123789_, p.f_82479_, p.f_82480_, p.f_82481_, 2, 0.04, 0.04, 0.04, 0.01);
        }

        // Damage entities intersecting the beam path
        AABB rayBox = new AABB(start, endPos).m_82400_(1.25);
        List<LivingEntity> targets = level.m_6443_(LivingEntity.class, rayBox, e -> e != player && e.m_6084_());
        for (LivingEntity target : targets) {
            // Raycast intersection approximation
            Optional<Vec3> clip = target.m_20191_().m_82400_(0.5).m_82371_(start, endPos);
            if (clip.isPresent()) {
                target.f_19802_ = 0; // Bypass invulnerability
                target.m_6469_(level.m_269111_().m_269104_(player, player), 30.0F); // 15 Hearts (30 damage)
            }
        }

        level.m_5594_(null, player.m_20183_(), SoundEvents.f_215771_, SoundSource.PLAYERS, 0.9F, 0.85F);
    }

    /**
     * Adds three tooltip lines; only the first changes with the form, through a key such as
     * "...form.3".
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        int form = getForm(stack);
        tooltip.add(Component.m_237115_("tooltip.stellar_crucible.cosmos_lance.form." + form)
                .m_130940_(ChatFormatting.GOLD));

        tooltip.add(Component.m_237115_("tooltip.stellar_crucible.cosmos_lance.switch")
                .m_130940_(ChatFormatting.GRAY));

        tooltip.add(Component.m_237115_("tooltip.stellar_crucible.cosmos_lance.damage")
                .m_130940_(ChatFormatting.LIGHT_PURPLE));
    }
}
