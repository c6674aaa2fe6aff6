/*
 * Runs the mod's Forge event handlers for a summoning ritual and for stellar armor. Using a dark
 * nether star on a soul base T in the End corrupts the clicked block. Skulls placed later on a T
 * around corrupted soul sand clear the structure and spawn a CorruptedWitherEntity. Worn stellar
 * armor pieces cancel some damage kinds, put an effect on attackers, grant or take away flight,
 * stop nearby monsters from teleporting, and lift awakened boot wearers out of the void. Every
 * handler is static and keeps no fields, but the ritual must come before the skull placement,
 * because onSkullPlaced only looks for soul sand that is already corrupted.
 */
package com.calvotec.event;

import com.calvotec.entity.CorruptedWitherEntity;
import com.calvotec.init.BlockInit;
import com.calvotec.init.EntityInit;
import com.calvotec.init.ItemInit;
import com.calvotec.item.StellarArmorItem;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.end.EndDragonFight;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registering on the FORGE bus lets the annotated static methods receive game events without an
 * instance of this class.
 */
@Mod.EventBusSubscriber(modid = "stellar_crucible", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEvents {

    // Ritual: using a dark nether star on a soul sand T-base in the End corrupts the clicked block
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // The checks run from cheapest to costliest: the held item, then the clicked block, then
        // the dimension, and last the server-only dragon and T checks.
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        Player player = event.getEntity();
        ItemStack held = event.getItemStack();

        // Must be holding a dark nether star
        if (!held.m_150930_(ItemInit.DARK_NETHER_STAR.get())) return;

        // Must be clicking a soul base block
        if (!isSoulBase(level.m_8055_(pos))) return;

        // The ritual only works in the End
        if (level.m_46472_() != Level.f_46430_) {
            // The warning is sent only where f_46443_ is false, but the method returns in every
            // case, so nothing below runs outside the End.
            if (!level.f_46443_) {
                player.m_5661_(Component.m_237115_("message.stellar_crucible.ritual.only_end").m_130940_(ChatFormatting.RED), true);
            }
            return;
        }

        if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {

            // The ender dragon must have been defeated before
            EndDragonFight fight = serverLevel.m_8586_();
            // A null fight object passes this check, so the ritual goes ahead in an End level that
            // has no dragon fight. Otherwise m_64099_ must be true.
            if (fight != null && !fight.m_64099_()) {
                player.m_5661_(Component.m_237115_("message.stellar_crucible.ritual.kill_dragon_first").m_130940_(ChatFormatting.RED), true);
                return;
            }

            // Check the T-pattern along both axes
            if (isValidSoulSandT(serverLevel, pos, Direction.Axis.X) || isValidSoulSandT(serverLevel, pos, Direction.Axis.Z)) {
                // Turn the clicked soul sand into corrupted soul sand
                serverLevel.m_46597_(pos, BlockInit.CORRUPTED_SOUL_SAND.get().m_49966_());
                // 40 particles spread by 0.4 on each axis around the top centre of the clicked
                // block.
                serverLevel.m_8767_(ParticleTypes.f_123789_, pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5, 40, 0.4, 0.4, 0.4, 0.08);
                serverLevel.m_5594_(null, pos, SoundEvents.f_12376_, SoundSource.BLOCKS, 1.2F, 0.7F);

                player.m_5661_(Component.m_237115_("message.stellar_crucible.ritual.soul_sand_corrupted").m_130940_(ChatFormatting.LIGHT_PURPLE), true);
                // Cancelling with SUCCESS marks the click as handled, so the normal use handling
                // for the item and block is skipped.
                event.setCancellationResult(InteractionResult.SUCCESS);
                event.setCanceled(true); // consume the interaction
            }
        }
    }

    @SubscribeEvent
    public static void onSkullPlaced(BlockEvent.EntityPlaceEvent event) {
        // Only server levels go on, and the pattern match also supplies the ServerLevel that the
        // block changes and the spawn need.
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        // End only
        if (level.m_46472_() != Level.f_46430_) return;

        BlockState placed = event.getPlacedBlock();
        // Only the two block types that isWitherSkull also accepts can complete a summon.
        if (!placed.m_60713_(Blocks.f_50312_) && !placed.m_60713_(Blocks.f_50313_)) return;

        BlockPos placedPos = event.getPos();

        // The placed skull may sit above any block of the T, so search around it for the corrupted center
        for (int xOff = -1; xOff <= 1; xOff++) {
            for (int zOff = -1; zOff <= 1; zOff++) {
                // Example: a skull placed at (5,70,5) makes the loop look for a corrupted centre
                // among the nine blocks at Y 69, X 4 to 6 and Z 4 to 6. That covers a skull on the
                // centre and a skull on a side block one step away along either axis.
                BlockPos centerSand = placedPos.m_7495_().m_7918_(xOff, 0, zOff);
                if (level.m_8055_(centerSand).m_60713_(BlockInit.CORRUPTED_SOUL_SAND.get())) {
                    // Both orientations are tried, and the first successful summon ends the
                    // search, so one placement spawns at most one boss.
                    if (trySpawnCorruptedWither(level, centerSand, Direction.Axis.X) || trySpawnCorruptedWither(level, centerSand, Direction.Axis.Z)) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Returns true only after a full summon, which needs the caller's corrupted centre, a valid T
     * on this axis and skulls above the centre and both side blocks. Skulls go first, then the
     * three top blocks, then the block below the centre, so all seven blocks become f_50016_
     * before the boss appears.
     */
    private static boolean trySpawnCorruptedWither(ServerLevel level, BlockPos centerSand, Direction.Axis axis) {
        if (!isValidSoulSandT(level, centerSand, axis)) return false;

        BlockPos sand1 = (axis == Direction.Axis.X) ? centerSand.m_122024_() : centerSand.m_122012_();
        BlockPos sand2 = (axis == Direction.Axis.X) ? centerSand.m_122029_() : centerSand.m_122019_();

        if (isWitherSkull(level.m_8055_(centerSand.m_7494_())) &&
                isWitherSkull(level.m_8055_(sand1.m_7494_())) &&
                isWitherSkull(level.m_8055_(sand2.m_7494_()))) {

            level.m_46597_(centerSand.m_7494_(), Blocks.f_50016_.m_49966_());
            level.m_46597_(sand1.m_7494_(), Blocks.f_50016_.m_49966_());
            level.m_46597_(sand2.m_7494_(), Blocks.f_50016_.m_49966_());

            level.m_46597_(centerSand, Blocks.f_50016_.m_49966_());
            level.m_46597_(sand1, Blocks.f_50016_.m_49966_());
            level.m_46597_(sand2, Blocks.f_50016_.m_49966_());
            level.m_46597_(centerSand.m_7495_(), Blocks.f_50016_.m_49966_());

            // If the entity cannot be created, placement is skipped, but true is still returned
            // with the structure already removed.
            CorruptedWitherEntity boss = EntityInit.CORRUPTED_WITHER.get().m_20615_(level);
            if (boss != null) {
                // The boss goes to the middle of the centre column, half a block below the
                // centre's Y, with both angles zero. For example, centre (10,64,10) gives (10.5,
                // 63.5, 10.5).
                boss.m_7678_(centerSand.m_123341_() + 0.5, centerSand.m_123342_() - 0.5, centerSand.m_123343_() + 0.5, 0f, 0f);
                // The crystals are set up before m_7967_ adds the boss to the level.
                boss.initializeEndArenaCrystals(level);

                level.m_7967_(boss);
                level.m_5594_(null, centerSand, SoundEvents.f_12563_, SoundSource.HOSTILE, 2.0F, 0.7F);
            }
            return true;
        }
        return false;
    }

    // Soul base blocks below the center and on both sides along the given axis
    private static boolean isValidSoulSandT(ServerLevel level, BlockPos center, Direction.Axis axis) {
        // Example: for centre (10,64,10), the bottom is (10,63,10) and the two side blocks are one
        // step either way along the given axis at Y 64. All three must be soul base blocks.
        BlockPos bottom = center.m_7495_();
        BlockPos sand1 = (axis == Direction.Axis.X) ? center.m_122024_() : center.m_122012_();
        BlockPos sand2 = (axis == Direction.Axis.X) ? center.m_122029_() : center.m_122019_();
        return isSoulBase(level.m_8055_(bottom)) &&
                isSoulBase(level.m_8055_(sand1)) &&
                isSoulBase(level.m_8055_(sand2));
    }

    /**
     * Corrupted soul sand counts as a base too, so an already corrupted block still passes the
     * ritual check and can serve as a side or bottom of the T.
     */
    private static boolean isSoulBase(BlockState state) {
        return state.m_60713_(Blocks.f_50135_) || state.m_60713_(Blocks.f_50136_) || state.m_60713_(BlockInit.CORRUPTED_SOUL_SAND.get());
    }

    private static boolean isWitherSkull(BlockState state) {
        return state.m_60713_(Blocks.f_50312_) || state.m_60713_(Blocks.f_50313_);
    }

    // Per-tick armor effects and flight permission
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Handling only the END phase makes the body run once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;

        if (hasAnyStellarPiece(player)) {
            player.m_146917_(0);
            if (player.m_6060_()) {
                player.m_20095_();
            }

            // Light ambient particles every 5 ticks
            if (player.m_9236_() instanceof ServerLevel serverLevel && player.f_19797_ % 5 == 0) {
                serverLevel.m_8767_(ParticleTypes.f_123810_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 1, 0.45, 0.65, 0.45, 0.01);
            }
        }

        // Flight is granted by the awakened chestplate, creative or spectator mode
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        // Either game mode check alone keeps flight, so taking off the chestplate does not remove
        // flight from a player in those modes.
        boolean shouldFly = chest.m_150930_(ItemInit.AWAKENED_STELLAR_CHESTPLATE.get()) ||
                (player.m_7500_() || player.m_5833_());

        if (!player.m_9236_().f_46443_) {
            // The flags change only when they differ from shouldFly, so m_6885_ runs on the tick
            // of a change and not every tick. On removal, f_35935_ is also set to false.
            if (shouldFly && !player.m_150110_().f_35936_) {
                player.m_150110_().f_35936_ = true;
                player.m_6885_();
            } else if (!shouldFly && player.m_150110_().f_35936_) {
                player.m_150110_().f_35936_ = false;
                player.m_150110_().f_35935_ = false;
                player.m_6885_();
            }
        }

        // Awakened boots rescue the player from the void below Y -64
        ItemStack boots = player.m_6844_(EquipmentSlot.FEET);
        // This fires only with the awakened boots in the feet slot and a Y strictly below -64.0:
        // -64.5 triggers a rescue, while -64.0 does not.
        if (!player.m_9236_().f_46443_ && boots.m_150930_(ItemInit.AWAKENED_STELLAR_BOOTS.get()) && player.m_20186_() < -64.0) {
            rescueFromVoid(player);
        }
    }

    // Damage immunities granted by the armor
    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        LivingEntity entity = event.getEntity();
        DamageSource source = event.getSource();

        // Any stellar piece blocks this damage kind
        if (hasAnyStellarPiece(entity) && (source.m_269533_(DamageTypeTags.f_268745_) || source.m_276093_(DamageTypes.f_268444_))) {
            // Cancelling LivingAttackEvent stops the damage before it is applied, and the return
            // skips the chestplate check because the attack is already cancelled.
            event.setCanceled(true);
            return;
        }

        // The awakened chestplate blocks this damage kind
        ItemStack chest = entity.m_6844_(EquipmentSlot.CHEST);
        if (chest.m_150930_(ItemInit.AWAKENED_STELLAR_CHESTPLATE.get()) && (source.m_269533_(DamageTypeTags.f_268549_) || source.m_276093_(DamageTypes.f_268576_))) {
            event.setCanceled(true);
        }
    }

    // Boss damage scaling and retaliation effect on attackers
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        DamageSource source = event.getSource();

        if (source.m_7639_() instanceof CorruptedWitherEntity corruptedBoss) {
            // The multiplier applies whenever the m_7639_ entity is the boss, whatever the victim
            // is. For example, 8 damage with a multiplier of 1.5 becomes 12.
            event.setAmount(event.getAmount() * corruptedBoss.getAbyssWrathDamageMultiplier());
        }

        if (hasAnyStellarPiece(victim)) {
            Entity attacker = source.m_7639_();
            if (attacker instanceof LivingEntity livingAttacker && attacker != victim) {
                // The attacker gets the effect for 120 ticks at amplifier 2 on every hit, and
                // self-inflicted damage is excluded.
                livingAttacker.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 120, 2));
            }
        }
    }

    // Monsters near a player wearing awakened leggings cannot teleport
    @SubscribeEvent
    public static void onEntityTeleport(EntityTeleportEvent event) {
        Entity teleporting = event.getEntity();

        // Only Monster instances are affected, and only where f_46443_ is false.
        if (!(teleporting instanceof Monster) || teleporting.m_9236_().f_46443_) return;

        AABB searchBox = teleporting.m_20191_().m_82400_(16.0D);

        // The predicate keeps only players whose legs slot holds the awakened leggings, and one
        // such player inside the widened box is enough to cancel the teleport.
        List<Player> nearbyPlayers = teleporting.m_9236_().m_6443_(
                Player.class,
                searchBox,
                p -> p.m_6844_(EquipmentSlot.LEGS).m_150930_(ItemInit.AWAKENED_STELLAR_LEGGINGS.get())
        );

        if (!nearbyPlayers.isEmpty()) {
            event.setCanceled(true);

            // Visual feedback for the blocked teleport
            if (teleporting.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123762_, teleporting.m_20185_(), teleporting.m_20186_() + 1.0, teleporting.m_20189_(), 12, 0.3, 0.5, 0.3, 0.02);
            }
        }
    }

    // Whether any worn armor piece is stellar armor
    private static boolean hasAnyStellarPiece(LivingEntity entity) {
        // Returns true at the first StellarArmorItem found. If no armor is worn, nothing matches
        // and false is returned.
        for (ItemStack armor : entity.m_6168_()) {
            if (armor.m_41720_() instanceof StellarArmorItem) return true;
        }
        return false;
    }

    // Server side: move the player onto the nearest safe surface
    private static void rescueFromVoid(Player player) {
        if (!(player.m_9236_() instanceof ServerLevel serverLevel)) return;

        BlockPos currentPos = player.m_20183_();
        BlockPos safePos = findNearestSafeBlock(serverLevel, currentPos);

        player.f_19789_ = 0.0F;

        // Teleport 1.2 blocks above the safe position
        player.m_6021_(safePos.m_123341_() + 0.5, safePos.m_123342_() + 1.2, safePos.m_123343_() + 0.5);

        player.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 100, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 200, 0));

        // The particles and sound read the player's position after the teleport, so they appear at
        // the landing spot.
        serverLevel.m_8767_(ParticleTypes.f_123760_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 45, 0.5, 0.8, 0.5, 0.1);
        serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_11757_, SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    // Searches outward in steps of 4 for a column with ground; otherwise places a platform at Y 80
    private static BlockPos findNearestSafeBlock(ServerLevel level, BlockPos origin) {
        // Rings grow by 4 up to 32, and each ring checks a grid spaced 4 apart: r=0 checks 1
        // column, r=4 checks 9 and r=32 checks 289. Inner columns are checked again in later
        // rings, for 969 lookups in the worst case.
        for (int r = 0; r <= 32; r += 4) {
            for (int x = -r; x <= r; x += 4) {
                for (int z = -r; z <= r; z += 4) {
                    int targetX = origin.m_123341_() + x;
                    int targetZ = origin.m_123343_() + z;
                    int topY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, targetX, targetZ);
                    // A column counts only if the heightmap's top Y is above m_141937_, and the
                    // first such column in scan order is returned.
                    if (topY > level.m_141937_()) return new BlockPos(targetX, topY, targetZ);
                }
            }
        }
        // If no column is found, the player goes to Y 80 at the origin's X and Z, and the block
        // just below is set to f_50080_ to serve as the platform.
        BlockPos top = new BlockPos(origin.m_123341_(), 80, origin.m_123343_());
        level.m_46597_(top.m_7495_(), Blocks.f_50080_.m_49966_());
        return top;
    }
}
