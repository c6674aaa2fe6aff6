/*
 * A boss built on the wither that runs a staged fight from counters advanced in m_8107_.
 * initializeEndArenaCrystals replaces portal blocks and rings the arena with eight crystals. After
 * a 100-step awakening, each tick tracks the nearest player, fires skulls and pulls players. It
 * starts phase 2 at 60% health, which links nearby crystals for 240 steps, and phase 3 at 20%. A
 * shield cuts damage to 10% until onSingleShotPrecisionHit sets shieldBreakTicks. Crystals
 * reported through onEndCrystalDestroyedByCrossbow can strip 10% of max health and stun the boss.
 * Phase flags, wrath stacks and replaced portal positions are saved, and death puts the portal
 * blocks back.
 */
package com.calvotec.entity;

import com.calvotec.init.ItemInit;
import com.calvotec.network.PacketHandler;
import com.calvotec.network.RenderBeamPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class CorruptedWitherEntity extends WitherBoss {
    private int awakeningTicks = 100; // 5 second awaken tick for dramatic purpose.
    /**
     * Positive means the shield is down; m_8107_ counts it down once per tick outside phase 3.
     * Zero or below means m_6469_ scales damage to 10%.
     */
    private int shieldBreakTicks = 0;
    /**
     * Steps left in a crystal harvest; when it reaches 0 with crystals still linked, each live
     * linked crystal is consumed and adds one wrath stack.
     */
    private int crystalHarvestTicks = 0;
    /**
     * Set to 60 by onEndCrystalDestroyedByCrossbow; while positive, m_8107_ only sinks the boss
     * and returns early.
     */
    private int stunTicks = 0;
    /**
     * Stacks accumulate across harvests and are never reduced in this class.
     */
    private int abyssWrathStacks = 0;
    /**
     * One-shot flags so each phase transition runs once; both are saved, so a reload does not
     * replay them.
     */
    private boolean phase2Triggered = false;
    private boolean phase3Collapse = false;
    /**
     * Crystals are kept by UUID and looked up each tick with m_8791_, so a crystal no longer
     * present is simply skipped.
     */
    private final List<UUID> linkedCrystalIds = new ArrayList<>();
    /**
     * Positions of portal blocks replaced during initialization; written back on death and
     * persisted as packed longs.
     */
    private final List<BlockPos> sealedPortalBlocks = new ArrayList<>();

    /**
     * Visible only to players passed through m_6457_ and removed in m_6452_; its progress is set
     * each server tick from the health ratio.
     */
    private final ServerBossEvent corruptedBossEvent = (ServerBossEvent) new ServerBossEvent(
            Component.m_237115_("entity.stellar_crucible.corrupted_wither")
                    .m_130944_(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD),
            BossEvent.BossBarColor.PURPLE,
            BossEvent.BossBarOverlay.NOTCHED_10)
            .m_7003_(true)
            .m_7006_(true);

    public CorruptedWitherEntity(EntityType<? extends WitherBoss> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 5000;
    }

    /**
     * Extends the parent's attribute builder; the 1500.0 given to f_22276_ is the same value
     * initializeEndArenaCrystals passes to m_21153_.
     */
    public static AttributeSupplier.Builder m_31501_() {
        return WitherBoss.m_31501_()
                .m_22268_(Attributes.f_22276_, 1500.0D)
                .m_22268_(Attributes.f_22279_, 0.85D)
                .m_22268_(Attributes.f_22280_, 0.9D)
                .m_22268_(Attributes.f_22277_, 96.0D)
                .m_22268_(Attributes.f_22284_, 24.0D);
    }

    @Override
    public void m_6457_(ServerPlayer pPlayer) {
        super.m_6457_(pPlayer);
        this.corruptedBossEvent.m_6543_(pPlayer);
    }

    @Override
    public void m_6452_(ServerPlayer pPlayer) {
        super.m_6452_(pPlayer);
        this.corruptedBossEvent.m_6539_(pPlayer);
    }

    /**
     * Takes a ServerLevel, so it only runs server side; it passes 1500.0F to m_21153_ and restarts
     * the 100-step awakening before reshaping the arena.
     */
    public void initializeEndArenaCrystals(ServerLevel level) {
        this.m_21153_(1500.0F);
        this.awakeningTicks = 100;

        BlockPos origin = this.m_20183_();

        // 1. Find and "Seal" the End Portal around (0, 64, 0) and around the boss
        for (int dx = -32; dx <= 32; dx++) {
            for (int dy = -20; dy <= 20; dy++) {
                for (int dz = -32; dz <= 32; dz++) {
                    BlockPos checkPos = new BlockPos(dx, 64 + dy, dz);
                    if (level.m_8055_(checkPos).m_60713_(Blocks.f_50257_)) {
                        sealedPortalBlocks.add(checkPos.m_7949_());
                        level.m_46597_(checkPos, Blocks.f_50723_.m_49966_());
                    }
                    BlockPos nearSpawn = origin.m_7918_(dx, dy, dz);
                    // The contains test keeps a position already recorded by the fixed-centre
                    // check from being added a second time where the two boxes overlap.
                    if (level.m_8055_(nearSpawn).m_60713_(Blocks.f_50257_) && !sealedPortalBlocks.contains(nearSpawn)) {
                        sealedPortalBlocks.add(nearSpawn.m_7949_());
                        level.m_46597_(nearSpawn, Blocks.f_50723_.m_49966_());
                    }
                }
            }
        }

        // 2. Place 8 End Crystals in a ring around the center
        BlockPos center = new BlockPos(0, 64, 0);
        // Axis offsets are 24 and diagonal offsets 17 on both axes; 17 is close to 24/√2 (about
        // 16.97), so all eight spots lie roughly 24 blocks from the centre.
        int[][] pillarOffsets = {
                {24, 0}, {-24, 0}, {0, 24}, {0, -24}, // Cardinal directions
                {17, 17}, {-17, 17}, {17, -17}, {-17, -17} // Diagonals
        };

        for (int[] offset : pillarOffsets) {
            int x = center.m_123341_() + offset[0];
            int z = center.m_123343_() + offset[1];

            // Find the top solid block of the pillar to seat the crystal securely
            int topY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            // A heightmap value below 55 is replaced with 72. The crystal then sits at y 73, and
            // the block beneath it at 72 is set to Blocks.f_50080_, whatever the column held.
            if (topY < 55) {
                topY = 72; // Fallback safe elevation so crystals never sink underground
            }

            BlockPos crystalPos = new BlockPos(x, topY + 1, z);
            level.m_46597_(crystalPos.m_7495_(), Blocks.f_50080_.m_49966_()); // Ensure solid base anchor
            
            // Adding 0.5 on x and z centres the crystal on its block; y is the block's bottom
            // face.
            EndCrystal crystal = new EndCrystal(level, crystalPos.m_123341_() + 0.5D, crystalPos.m_123342_(), crystalPos.m_123343_() + 0.5D);
            crystal.m_31056_(true);
            level.m_7967_(crystal);

            // Visual beam rising from each crystal
            Vec3 cPos = crystal.m_20182_();
            // The beam runs from the crystal to a point 28 blocks straight above it, and is sent
            // to the whole dimension; 2 and 60 are passed straight to RenderBeamPacket.
            PacketHandler.sendToDimension(new RenderBeamPacket(cPos, cPos.m_82520_(0.0, 28.0, 0.0), 2, 60), level);
        }

        // Notify players that the portal is sealed
        for (ServerPlayer player : level.m_6907_()) {
            player.m_5661_(Component.m_237115_("message.stellar_crucible.portal_sealed")
                    .m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD), false);
        }
    }

    @Override
    public void m_5634_(float amount) {
        // Blocks all healing
    }

    @Override
    public void m_8107_() {
        // Health is read before anything else so the clamp after super.m_8107_ can undo any gain
        // made during this tick.
        float healthBeforeTick = this.m_21223_();

        // The awakening returns before super.m_8107_, so the boss neither acts nor changes phase.
        // The burst below fires only on the step where the counter reaches 0, because later ticks
        // no longer enter this block.
        if (this.awakeningTicks > 0) {
            this.awakeningTicks--;
            this.m_20256_(Vec3.f_82478_); // Remain rooted in place
            if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
                // Emergence aura
                serverLevel.m_8767_(ParticleTypes.f_123789_, this.m_20185_(), this.m_20186_() + 1.8, this.m_20189_(), 15, 0.8, 1.2, 0.8, 0.08);
                if (this.awakeningTicks == 0) {
                    serverLevel.m_5594_(null, this.m_20183_(), SoundEvents.f_11913_, SoundSource.HOSTILE, 2.5F, 0.6F);
                    serverLevel.m_8767_(ParticleTypes.f_123812_, this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(), 4, 1.0, 1.0, 1.0, 0.0);

                    // Repel all nearby entities outward on awakening
                    AABB waveBox = this.m_20191_().m_82400_(16.0);
                    // Each living entity within 16 blocks of the bounding box, other than the
                    // boss, gets a horizontal push of length 1.8 pointing away from the boss, plus
                    // a fixed 0.55 vertical value.
                    for (LivingEntity entity : serverLevel.m_6443_(LivingEntity.class, waveBox, e -> e != this)) {
                        Vec3 push = entity.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(1.8);
                        entity.m_5997_(push.f_82479_, 0.55, push.f_82481_);
                    }
                }
            }
            return;
        }

        // Stun skips super.m_8107_, phase checks and bar updates for 60 ticks while the boss sinks;
        // it is set by crystal destruction.
        if (this.stunTicks > 0) {
            this.stunTicks--;
            this.m_20334_(0.0, -0.15, 0.0); // Gravitate downward when stunned by crossbow sniper
            this.m_6478_(MoverType.SELF, this.m_20184_()); // super.m_8107_ is skipped, so move here
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123797_, this.m_20185_(), this.m_20186_() + 2.2, this.m_20189_(), 8, 0.7, 0.7, 0.7, 0.12);
            }
            return;
        }

        // Reached only once both the awakening and any stun are over.
        super.m_8107_();

        // Discard any health gained during the vanilla tick
        if (this.m_21223_() > healthBeforeTick) {
            this.m_21153_(healthBeforeTick);
        }

        if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
            // Example: 900 of 1500 shows a bar at 0.6.
            this.corruptedBossEvent.m_142711_(this.m_21223_() / this.m_21233_());

            // Phase 2: 60% Health Crystal Harvesting Stage
            if (!this.phase2Triggered && this.m_21223_() <= this.m_21233_() * 0.6F) {
                this.phase2Triggered = true;
                this.startCrystalHarvestPhase(serverLevel);
            }

            // Phase 3: 20% Void Collapse Stage
            if (!this.phase3Collapse && this.m_21223_() <= this.m_21233_() * 0.2F) {
                this.phase3Collapse = true;
                // 999999 never counts down, because the decrement below is skipped once
                // phase3Collapse is set; m_6469_ and onSingleShotPrecisionHit also test
                // phase3Collapse directly.
                this.shieldBreakTicks = 999999; // Permanent shield break
                serverLevel.m_5594_(null, this.m_20183_(), SoundEvents.f_215769_, SoundSource.HOSTILE, 2.5F, 0.7F);
                for (ServerPlayer player : serverLevel.m_6907_()) {
                    player.m_5661_(Component.m_237115_("message.stellar_crucible.phase3_collapse").m_130944_(ChatFormatting.RED, ChatFormatting.BOLD), false);
                }
            }

            if (this.shieldBreakTicks > 0 && !this.phase3Collapse) {
                this.shieldBreakTicks--;
            }

            // Aiming, tracking and skull barrage
            Player nearestTarget = serverLevel.m_45930_(this, 80.0);
            // Players for whom m_7500_ or m_5833_ is true are neither targeted nor shot at; the
            // periodic pull further down checks only for null.
            if (nearestTarget != null && !nearestTarget.m_7500_() && !nearestTarget.m_5833_()) {
                this.m_6710_(nearestTarget); // Force sync target locking
                // All three indices, 0 to 2, get the same entity id, so every head follows one
                // player.
                this.m_31454_(0, nearestTarget.m_19879_());
                this.m_31454_(1, nearestTarget.m_19879_());
                this.m_31454_(2, nearestTarget.m_19879_());

                // The aim point is 3 blocks above the player's position. Within 7 blocks the
                // current motion is left untouched.
                Vec3 toPlayer = nearestTarget.m_20182_().m_82520_(0.0, 3.0, 0.0).m_82546_(this.m_20182_());
                double dist = toPlayer.m_82553_();

                // Smooth out and amplify his movement towards the target
                if (dist > 7.0) {
                    Vec3 chaseVel = toPlayer.m_82541_().m_82490_(this.phase3Collapse ? 0.45 : 0.34);
                    // The new velocity keeps 60% of the current motion and adds a unit vector
                    // toward the aim point scaled by 0.34, or 0.45 in phase 3. Held along one
                    // line, v = 0.6v + 0.34 settles at 0.85 per step, or 1.125 in phase 3.
                    this.m_20256_(this.m_20184_().m_82490_(0.6).m_82549_(chaseVel));
                }

                // Skull barrage, faster in phase 3
                int barrageInterval = this.phase3Collapse ? 10 : 18;
                // A skull is fired on every 18th value of f_19797_, or every 10th in phase 3.
                // m_37629_ receives true only on multiples of 36 (or 20), so every other skull
                // differs.
                if (this.f_19797_ % barrageInterval == 0) {
                    Vec3 headPos = this.m_146892_();
                    Vec3 aim = nearestTarget.m_146892_().m_82546_(headPos).m_82541_();
                    WitherSkull skull = new WitherSkull(serverLevel, this, aim.f_82479_, aim.f_82480_, aim.f_82481_);
                    // The skull starts 1.2 blocks ahead of the head along the aim's horizontal
                    // components, at head height.
                    skull.m_6034_(headPos.f_82479_ + aim.f_82479_ * 1.2, headPos.f_82480_, headPos.f_82481_ + aim.f_82481_ * 1.2);
                    skull.m_37629_(this.f_19797_ % (barrageInterval * 2) == 0); // Alternate the skull type
                    serverLevel.m_7967_(skull);
                    serverLevel.m_5594_(null, this.m_20183_(), SoundEvents.f_12558_, SoundSource.HOSTILE, 1.5F, 0.85F);
                }
            }

            // Periodically pull the nearest player toward the boss
            if (this.f_19797_ % 60 == 0 && nearestTarget != null) {
                serverLevel.m_8767_(ParticleTypes.f_123789_, nearestTarget.m_20185_(), nearestTarget.m_20186_() + 1.0, nearestTarget.m_20189_(), 25, 1.2, 1.2, 1.2, 0.1);
                Vec3 pull = this.m_20182_().m_82546_(nearestTarget.m_20182_()).m_82541_().m_82490_(0.45);
                nearestTarget.m_5997_(pull.f_82479_, 0.1, pull.f_82481_);
            }

            // Beams connecting linked End Crystals to the boss; when the harvest ends, surviving crystals are consumed
            if (this.crystalHarvestTicks > 0) {
                this.crystalHarvestTicks--;
                renderCrystalHarvestBeams(serverLevel);

                // Each linked crystal still alive when the timer expires is consumed and adds a
                // stack. For example, 5 survivors give 5 stacks, a multiplier of 2.25.
                if (this.crystalHarvestTicks == 0 && !this.linkedCrystalIds.isEmpty()) {
                    for (UUID id : this.linkedCrystalIds) {
                        if (serverLevel.m_8791_(id) instanceof EndCrystal crystal && crystal.m_6084_()) {
                            crystal.m_31052_(null);
                            crystal.m_146870_();
                            this.abyssWrathStacks++;
                        }
                    }
                    this.linkedCrystalIds.clear();
                    serverLevel.m_5594_(null, this.m_20183_(), SoundEvents.f_12563_, SoundSource.HOSTILE, 1.5F, 0.55F);
                }
            }

            // Beam attack in Phase 3
            if (this.phase3Collapse && this.f_19797_ % 40 == 0) {
                // Every 40 steps in phase 3, the nearest player within 56 blocks is drawn in by
                // 0.65 and takes 28.0 damage from a source built with the boss in both roles. It
                // also gets MobEffects.f_19615_ for 100 ticks at amplifier 3.
                Player target = serverLevel.m_45930_(this, 56.0);
                if (target != null) {
                    Vec3 bossEye = this.m_146892_();
                    Vec3 targetCenter = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5, 0.0);
                    
                    PacketHandler.sendToDimension(new RenderBeamPacket(bossEye, targetCenter, 2, 18), serverLevel);
                    
                    Vec3 pullDir = this.m_20182_().m_82546_(target.m_20182_()).m_82541_().m_82490_(0.65);
                    target.m_5997_(pullDir.f_82479_, 0.15, pullDir.f_82481_);
                    target.m_6469_(serverLevel.m_269111_().m_269104_(this, this), 28.0F);
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100, 3));
                    serverLevel.m_5594_(null, this.m_20183_(), SoundEvents.f_215771_, SoundSource.HOSTILE, 1.4F, 0.75F);
                }
            }
        }
    }

    /**
     * Runs at phase 2 and on each shield break. It restarts the 240-step timer, clears the old
     * links first, then links every crystal within 72 blocks of the bounding box for which m_6084_
     * holds.
     */
    private void startCrystalHarvestPhase(ServerLevel serverLevel) {
        this.crystalHarvestTicks = 240; // 12 seconds charging time
        this.linkedCrystalIds.clear();

        AABB harvestBox = this.m_20191_().m_82400_(72.0);
        List<EndCrystal> crystals = serverLevel.m_6443_(EndCrystal.class, harvestBox, Entity::m_6084_);
        for (EndCrystal crystal : crystals) {
            crystal.m_31052_(this.m_20183_()); // Point the crystal beam at the boss
            this.linkedCrystalIds.add(crystal.m_20148_());
        }
    }

    /**
     * Only the hit that breaks a standing shield plays the sounds, sends the message and starts a
     * harvest. Later hits only refresh the 300-step timer, and in phase 3 the timer stays at
     * 999999.
     */
    public void onSingleShotPrecisionHit(Player player) {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // The same test m_6469_ uses for its 90% cut, taken before the timer is changed.
            boolean wasShielded = this.shieldBreakTicks <= 0 && !this.phase3Collapse;
            if (!this.phase3Collapse) {
                this.shieldBreakTicks = 300;
            }

            if (wasShielded) {
                serverLevel.m_5594_(null, this.m_20183_(), SoundEvents.f_11983_, SoundSource.HOSTILE, 2.0F, 0.75F);
                serverLevel.m_5594_(null, this.m_20183_(), SoundEvents.f_12521_, SoundSource.HOSTILE, 1.5F, 1.2F);
                player.m_5661_(Component.m_237115_("message.stellar_crucible.wither_shield_broken").m_130940_(ChatFormatting.LIGHT_PURPLE), true);
                
                // Immediately trigger a crystal sweep after breaking shield if crystals exist nearby
                this.startCrystalHarvestPhase(serverLevel);
            }
        }
    }

    // Called when an End Crystal is destroyed by the crossbow
    public static void onEndCrystalDestroyedByCrossbow(ServerLevel level, EndCrystal crystal, Player player) {
        // Checks each living boss within 80 blocks of the crystal. remove runs first, so the
        // crystal is unlinked from a boss even when the shield test alone would have passed.
        List<CorruptedWitherEntity> withers = level.m_6443_(CorruptedWitherEntity.class, crystal.m_20191_().m_82400_(80.0), LivingEntity::m_6084_);
        for (CorruptedWitherEntity boss : withers) {
            if (boss.linkedCrystalIds.remove(crystal.m_20148_()) || boss.shieldBreakTicks > 0) {
                // Beam from the crystal to the boss
                PacketHandler.sendToDimension(new RenderBeamPacket(
                        crystal.m_20182_().m_82520_(0.0, 1.0, 0.0),
                        boss.m_20182_().m_82520_(0.0, 1.8, 0.0), 
                        0, 
                        15
                ), level);

                // Health is set directly with m_21153_, so the shield cut and awakening guard in
                // m_6469_ don't apply. It removes 10% of max health, e.g. 150 of 1500, but never
                // goes below 1.0, so this path cannot kill the boss. Phase checks for the new
                // health run only after the stun ends.
                float tenPercentMaxHp = boss.m_21233_() * 0.1F;
                boss.f_19802_ = 0; // Reset invulnerability time
                boss.m_21153_(Math.max(1.0F, boss.m_21223_() - tenPercentMaxHp));
                // Stun is reset to 60 rather than added, so crystals broken in quick succession
                // don't lengthen it.
                boss.stunTicks = 60; // 3 seconds defenseless/staggered state

                level.m_8767_(ParticleTypes.f_123812_, boss.m_20185_(), boss.m_20186_() + 1.5, boss.m_20189_(), 3, 0.4, 0.4, 0.4, 0.0);
                level.m_5594_(null, boss.m_20183_(), SoundEvents.f_11913_, SoundSource.HOSTILE, 1.8F, 0.75F);
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Returning false before super.m_6469_ means no damage of any kind is taken during the
        // awakening.
        if (this.awakeningTicks > 0) {
            return false; // Invulnerable during awakening
        }

        // Apply a steep 90% damage reduction while the shield is up
        if (this.shieldBreakTicks <= 0 && !this.phase3Collapse) {
            amount *= 0.1F;
        }

        return super.m_6469_(source, amount);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The fight's state is saved with the boss, so a reload keeps the sealed portal to restore.
        tag.m_128405_("AwakeningTicks", this.awakeningTicks);
        tag.m_128405_("AbyssWrathStacks", this.abyssWrathStacks);
        tag.m_128379_("Phase2Triggered", this.phase2Triggered);
        tag.m_128379_("Phase3Collapse", this.phase3Collapse);
        // Positions are packed to longs with m_121878_ and unpacked with BlockPos.m_122022_ in
        // m_7378_.
        tag.m_128388_("SealedPortalBlocks", this.sealedPortalBlocks.stream().mapToLong(BlockPos::m_121878_).toArray());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.awakeningTicks = tag.m_128451_("AwakeningTicks");
        this.abyssWrathStacks = tag.m_128451_("AbyssWrathStacks");
        this.phase2Triggered = tag.m_128471_("Phase2Triggered");
        this.phase3Collapse = tag.m_128471_("Phase3Collapse");
        // Loaded positions are appended to the list, which starts empty on a newly built entity.
        for (long pos : tag.m_128467_("SealedPortalBlocks")) {
            this.sealedPortalBlocks.add(BlockPos.m_122022_(pos));
        }
    }

    /**
     * Each stack adds 0.25; for example, 4 stacks give 2.0 and none give 1.0.
     */
    public float getAbyssWrathDamageMultiplier() {
        return 1.0F + (this.abyssWrathStacks * 0.25F);
    }

    private void renderCrystalHarvestBeams(ServerLevel level) {
        for (UUID id : this.linkedCrystalIds) {
            // Only crystals still present and passing m_6084_ get a beam.
            if (level.m_8791_(id) instanceof EndCrystal crystal && crystal.m_6084_()) {
                Vec3 from = crystal.m_20182_().m_82520_(0.0, 1.0, 0.0);
                Vec3 to = this.m_20182_().m_82520_(0.0, 1.8, 0.0);

                // Send a beam every 4 ticks
                if (this.f_19797_ % 4 == 0) {
                    PacketHandler.sendToDimension(new RenderBeamPacket(from, to, 2, 5), level);
                }
            }
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        // The parent runs first; the rest only happens on the server.
        super.m_6667_(source);
        if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
            this.corruptedBossEvent.m_7706_();

            // 1. Death effects
            serverLevel.m_8767_(ParticleTypes.f_123747_, this.m_20185_(), this.m_20186_() + 2.0, this.m_20189_(), 8, 0.2, 0.2, 0.2, 0.0);
            serverLevel.m_8767_(ParticleTypes.f_123810_, this.m_20185_(), this.m_20186_() + 2.0, this.m_20189_(), 180, 2.5, 2.5, 2.5, 0.35);
            serverLevel.m_5594_(null, this.m_20183_(), SoundEvents.f_12513_, SoundSource.HOSTILE, 2.5F, 0.85F);

            // 2. Restore the sealed End Portal blocks
            for (BlockPos portalPos : this.sealedPortalBlocks) {
                // Blocks.f_50257_ is written back at each recorded position, and the list is then
                // cleared, so a second call restores nothing.
                serverLevel.m_46597_(portalPos, Blocks.f_50257_.m_49966_());
            }
            this.sealedPortalBlocks.clear();
        }
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        // Drop the Finality Star on death
        ItemStack finalityStar = new ItemStack(ItemInit.FINALITY_STAR.get());
        // looting and recentlyHit are ignored. Exactly one FINALITY_STAR stack appears 1.2 blocks
        // above the boss, and all four calls on itemEntity are made before m_7967_ adds it to the
        // level.
        ItemEntity itemEntity = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_() + 1.2, this.m_20189_(), finalityStar);
        itemEntity.m_32060_();
        itemEntity.m_20242_(true);
        itemEntity.m_20256_(Vec3.f_82478_);
        itemEntity.m_146915_(true);
        itemEntity.m_149678_();
        this.m_9236_().m_7967_(itemEntity);
    }
}
