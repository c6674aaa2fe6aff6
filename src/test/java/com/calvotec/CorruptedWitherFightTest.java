/*
 * Drives the CorruptedWitherEntity fight on the server: awakening, the damage shield, phase
 * changes, crystal links, targeting, healing and death. summon builds a fresh End level with
 * f_50257_ at PORTAL and a player at (0.5, 64, 20.5). It places the boss at (0.5, 63.5, 0.5), sets
 * up its arena crystals, adds it, and lets the player start tracking it. A static LivingHurtEvent
 * listener keeps the last hurt amount in lastHurt, and after each test 60 client END ticks count
 * down any beams the fight sent.
 */
package com.calvotec;

import static org.junit.jupiter.api.Assertions.*;

import com.calvotec.entity.CorruptedWitherEntity;
import com.calvotec.init.EntityInit;
import com.calvotec.init.ItemInit;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.dimension.end.EndDragonFight;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CorruptedWitherFightTest {
    static final BlockPos PORTAL = new BlockPos(0, 60, 0);
    ServerLevel level;
    ServerPlayer player;
    CorruptedWitherEntity boss;
    DamageSource hit;
    static float lastHurt;

    @BeforeAll
    static void load() {
        ModLoader.load(Dist.CLIENT);
        // Registering the class puts its static @SubscribeEvent method on the Forge bus for every
        // test here.
        MinecraftForge.EVENT_BUS.register(CorruptedWitherFightTest.class);
    }

    @SubscribeEvent
    static void hurtAfterTheMod(LivingHurtEvent event) {
        lastHurt = event.getAmount();
    }

    @BeforeEach
    void summon() {
        level = new ServerLevel(Level.f_46430_, new EndDragonFight(true));
        level.m_46597_(PORTAL, Blocks.f_50257_.m_49966_());
        player = add(0.5, 64, 20.5);
        hit = level.m_269111_().m_269104_(player, player);
        boss = EntityInit.CORRUPTED_WITHER.get().m_20615_(level);
        boss.m_7678_(0.5, 63.5, 0.5, 0, 0);
        boss.initializeEndArenaCrystals(level);
        level.m_7967_(boss);
        boss.m_6457_(player); // the player starts tracking it
    }

    @AfterEach
    void drainBeams() {
        for (int i = 0; i < 60; i++) MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    ServerPlayer add(double x, double y, double z) {
        ServerPlayer p = new ServerPlayer(level);
        p.m_6034_(x, y, z);
        level.m_7967_(p);
        return p;
    }

    void tick(int n) {
        for (int i = 0; i < n; i++) level.m_8793_(() -> true);
    }

    <T extends Entity> List<T> all(Class<T> type) {
        // Every entity of the type inside the boss's bounding box grown by 500 on all sides.
        return level.m_6443_(type, boss.m_20191_().m_82400_(500), e -> true);
    }

    boolean told(ServerPlayer p, String key) {
        // Matches a message by comparing its plain text with the translated text of the key under
        // message.stellar_crucible.
        String text = Component.m_237115_("message.stellar_crucible." + key).getString();
        return p.messages.stream().anyMatch(m -> m.getString().equals(text));
    }

    void hurt(float amount, float expectedHealth) {
        // Zeroes f_19802_ before m_6469_, then checks health to within 0.01.
        boss.f_19802_ = 0;
        boss.m_6469_(hit, amount);
        assertEquals(expectedHealth, boss.m_21223_(), 0.01);
    }

    void shootCrossbow(float yaw) {
        player.m_146922_(yaw);
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ItemInit.STELLAR_CROSSBOW.get()));
        // Equips a new crossbow at the given yaw and calls the item's onEntitySwing directly.
        player.m_21205_().m_41720_().onEntitySwing(player.m_21205_(), player);
    }

    @Test
    void awakening() {
        ServerPlayer near = add(0.5, 64, 8.5);
        boss.m_20256_(new Vec3(1, 0, 0));
        tick(99);
        // During the first 99 ticks, a 500 hit leaves health at its full 1500. The boss, pushed
        // with (1, 0, 0), and the nearby player both have zero velocity.
        hurt(500, 1500);
        assertEquals(Vec3.f_82478_, boss.m_20184_());
        assertEquals(Vec3.f_82478_, near.m_20184_());
        tick(1);
        // The 100th tick throws the player 8 blocks away up by 0.55 and outward along z by more
        // than 1.7.
        assertEquals(0.55, near.m_20184_().f_82480_, 1e-6);
        assertTrue(near.m_20184_().f_82481_ > 1.7);
        assertEquals(Vec3.f_82478_, player.m_20184_()); // beyond 16
    }

    @Test
    void shield() {
        tick(100);
        // With the shield up, a 100 hit costs only 10, from 1500 to 1490.
        hurt(100, 1490);
        boss.f_19802_ = 0;
        shootCrossbow(180); // the single ray's precision hit breaks the shield, then lands whole
        assertEquals(1390, boss.m_21223_(), 0.01);
        assertTrue(told(player, "wither_shield_broken"));
        // After the break, every crystal's m_31064_ points at the boss's block position.
        all(EndCrystal.class).forEach(c -> assertEquals(boss.m_20183_(), c.m_31064_()));
        // For 299 more ticks, hits land in full (1390 to 1290). One tick later the shield is back,
        // and 100 costs 10 again.
        tick(299);
        hurt(100, 1290);
        tick(1);
        hurt(100, 1280);
    }

    @Test
    void harvestThenCollapse() {
        ServerPlayer far = add(0.5, 64, 300);
        tick(100);
        // At a tenth, 6100 costs 610, so 1500 drops to 890.
        hurt(6100, 890);
        tick(1);
        // After one tick, the boss bar progress matches 890 of 1500.
        assertEquals(890 / 1500f, player.bossBars.iterator().next().m_142717_(), 1e-6);
        all(EndCrystal.class).subList(0, 2).forEach(c -> c.m_6469_(hit, 1));
        tick(240);
        // Two crystals are hit for 1 each. 240 ticks later none of the arena crystals remain, and
        // the wrath multiplier reads 2.5.
        assertEquals(List.of(), all(EndCrystal.class));
        assertEquals(2.5f, boss.getAbyssWrathDamageMultiplier());
        player.m_6469_(level.m_269111_().m_269104_(boss, boss), 4);
        // A 4-point hit from the boss leaves the player at 10.
        assertEquals(10, player.m_21223_(), 1e-4);

        // At a tenth, 5900 is 590, taking 890 to 300. On the next tick, the collapse message
        // reaches both the near player and the one 300 blocks away.
        hurt(5900, 300);
        tick(1);
        assertTrue(told(player, "phase3_collapse") && told(far, "phase3_collapse"));
        // After the collapse, a 10 hit costs the full 10.
        hurt(10, 290);
        tick(40);
        // Forty ticks later, the player has f_19615_ at amplifier 3 and is at 0 health.
        assertEquals(3, player.m_21124_(MobEffects.f_19615_).m_19564_());
        assertEquals(0, player.m_21223_());
        assertEquals(28 * 2.5f, lastHurt, 1e-4); // the beam, scaled once by the wrath
    }

    @Test
    void crystalHit() {
        tick(100);
        EndCrystal crystal = all(EndCrystal.class).get(0);
        // At full health, before the 6100 hit, the crossbow-destroyed crystal callback leaves
        // health at 1500.
        CorruptedWitherEntity.onEndCrystalDestroyedByCrossbow(level, crystal, player);
        assertEquals(1500, boss.m_21223_());
        hurt(6100, 890);
        tick(1);
        player.m_6034_(24.5, 72, 10.5); // the linked crystal at (24.5, 73, 0.5) is shot
        shootCrossbow(180);
        // Shooting the linked crystal costs 150 (890 to 740) and removes the crystal fetched
        // earlier.
        assertEquals(740, boss.m_21223_(), 0.01);
        assertTrue(crystal.m_213877_());
        Vec3 at = boss.m_20182_();
        int skulls = all(WitherSkull.class).size();
        // Over the next 60 ticks, the boss drops exactly 9 blocks and fires no skulls; within 18
        // more ticks it fires again.
        tick(60);
        assertEquals(0, at.m_82520_(0, -9, 0).m_82554_(boss.m_20182_()), 1e-9); // it sinks while stunned
        assertEquals(skulls, all(WitherSkull.class).size());
        tick(18);
        assertNotEquals(skulls, all(WitherSkull.class).size());

        // At a tenth, 7000 takes 740 to 40. A fresh crystal not added to the level, passed to the
        // callback, then leaves the boss at 1, not below.
        hurt(7000, 40);
        tick(1);
        CorruptedWitherEntity.onEndCrystalDestroyedByCrossbow(level, new EndCrystal(level, 5, 64, 5), player);
        assertEquals(1, boss.m_21223_());
    }

    @Test
    void noHealing() {
        tick(100);
        hurt(1000, 1400);
        // m_5634_ of 50 leaves health at 1400 (1500 less a tenth of 1000).
        boss.m_5634_(50);
        assertEquals(1400, boss.m_21223_());
    }

    @Test
    void targeting() {
        player.creative = true;
        tick(120);
        // A creative player is never taken as target over 120 ticks, and no skulls are fired.
        assertNull(boss.m_5448_());
        assertEquals(0, all(WitherSkull.class).size());
        player.creative = false;
        tick(1);
        // One tick after creative is cleared, the player becomes the target and the boss moves
        // toward it along z faster than 0.3.
        assertSame(player, boss.m_5448_());
        assertTrue(boss.m_20184_().f_82481_ > 0.3);
        tick(35);
        assertEquals(2, all(WitherSkull.class).size());
        // 12001 at a tenth is 1200.1, so 1500 drops to 299.9. The next 20 ticks add two more
        // skulls to the two already out.
        hurt(12001, 299.9f);
        tick(20);
        assertEquals(4, all(WitherSkull.class).size());
    }

    @Test
    void death() {
        // While the boss lives, PORTAL holds f_50723_ instead of the f_50257_ placed by summon.
        assertTrue(level.m_8055_(PORTAL).m_60713_(Blocks.f_50723_));
        assertFalse(player.bossBars.isEmpty());
        tick(100);
        double y = boss.m_20186_();
        // A single 20000 hit kills it: the portal block returns to f_50257_, the player's boss
        // bars empty, and exactly one finality star drops 1.2 above the boss's last y with
        // m_20068_ set.
        boss.m_6469_(hit, 20000);
        assertTrue(level.m_8055_(PORTAL).m_60713_(Blocks.f_50257_));
        assertTrue(player.bossBars.isEmpty());
        List<ItemEntity> drops = all(ItemEntity.class);
        assertEquals(1, drops.size());
        assertSame(ItemInit.FINALITY_STAR.get(), drops.get(0).m_32055_().m_41720_());
        assertEquals(y + 1.2, drops.get(0).m_20186_(), 1e-9);
        assertTrue(drops.get(0).m_20068_());
    }

    @Test
    void deathAfterReload() {
        tick(100);
        CompoundTag saved = new CompoundTag();
        boss.m_7380_(saved); // the chunk is saved and loaded again
        boss.m_146870_();
        boss = EntityInit.CORRUPTED_WITHER.get().m_20615_(level);
        boss.m_7378_(saved);
        level.m_7967_(boss);
        hurt(100, 1490); // not awakening again
        hurt(20000, 0);
        // The portal is also restored for a boss rebuilt from the saved tag, not only for the one
        // summon set up.
        assertTrue(level.m_8055_(PORTAL).m_60713_(Blocks.f_50257_));
    }
}
