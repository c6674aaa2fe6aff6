/*
 * Checks the armor pieces' effects, both armor materials, the finality star as a dropped item and
 * the corrupted soul sand block, after ModLoader.load(Dist.CLIENT). The helpers place entities
 * into a level, give a fresh player in its own ServerLevel a single equipped piece, and turn
 * effect instances and positions into strings. Most tests join several results into one string and
 * compare it once, so a failure shows every value side by side.
 */
package com.calvotec;

import static com.calvotec.init.ItemInit.*;
import static com.calvotec.item.ModArmorMaterials.*;
import static net.minecraft.world.damagesource.DamageTypes.*;
import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import com.calvotec.init.BlockInit;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.*;

class ArmorAndStarsTest {
    @BeforeAll
    static void load() { ModLoader.load(Dist.CLIENT); }

    /**
     * Sets the position with z fixed at 0.5, adds the entity to the level it was built in, and
     * returns it so construction and placement chain in one expression.
     */
    static <T extends Entity> T at(T e, double x, double y) {
        e.m_6034_(x, y, 0.5);
        e.m_9236_().m_7967_(e);
        return e;
    }

    /**
     * An anonymous Monster of a MONSTER-category type built with a null factory, placed at height
     * 0 in the same level as near.
     */
    static Monster zombie(Entity near, double x) {
        return at(new Monster(EntityType.Builder.<Monster>m_20704_(null, MobCategory.MONSTER).m_20712_("zombie"), near.m_9236_()) {}, x, 0);
    }

    /**
     * Every call builds a new ServerLevel, so players from separate calls never share a level or
     * its blocks.
     */
    static ServerPlayer wear(EquipmentSlot slot, RegistryObject<Item> piece) {
        var p = at(new ServerPlayer(new ServerLevel(Level.f_46428_, null)), 0, 0);
        p.m_8061_(slot, new ItemStack(piece.get()));
        return p;
    }

    /**
     * Zeroes f_19802_ first, passes by as both entities of the DamageSource (no entity when by is
     * null), and returns m_6469_'s result for an amount of 1.
     */
    static boolean hurt(Entity e, ResourceKey<DamageType> type, Entity by) {
        e.f_19802_ = 0;
        return e.m_6469_(new DamageSource(type, by, by), 1);
    }

    /**
     * Returns "-;" when m_21124_ finds no instance; otherwise it gives m_19557_ and m_19564_
     * around a slash, followed by the two booleans, e.g. "120/2truetrue;".
     */
    static String fx(LivingEntity e, MobEffect effect) {
        var i = e.m_21124_(effect);
        return i == null ? "-;" : i.m_19557_() + "/" + i.m_19564_() + i.m_19572_() + i.m_19575_() + ";";
    }

    static String pos(Entity e) { return e.m_20185_() + " " + e.m_20186_() + " " + e.m_20189_() + " "; }

    @Test
    void stellarPiece() {
        for (var piece : List.of(DARK_NETHER_STAR, STELLAR_LEGGINGS)) {
            var p = wear(LEGS, piece);
            var z = zombie(p, 2);
            p.m_146917_(100);
            p.m_20254_(5);
            p.m_8119_();
            // With the leggings, the first two damage types are refused while both f_268515_ hits
            // land. The values set before m_8119_ read back as 0 and false, and only the zombie
            // named as the source of the fourth hit gains f_19615_ at 120/2. With the star in the
            // slot, nothing changes.
            assertEquals(piece == DARK_NETHER_STAR ? "truetruetruetrue 100true-;-;" : "falsefalsetruetrue 0false120/2truetrue;-;", "" + hurt(p, f_268468_, null)
                    + hurt(p, f_268444_, null) + hurt(p, f_268515_, p) + hurt(p, f_268515_, z) + " " + p.m_146888_() + p.m_6060_() + fx(z, f_19615_) + fx(p, f_19615_));
        }
    }

    @Test
    void awakenedHelmet() {
        var p = wear(HEAD, AWAKENED_STELLAR_HELMET);
        p.m_8119_();
        assertEquals("300/0falsetrue;300/0falsetrue;", fx(p, f_19611_) + fx(p, f_19608_));
    }

    @Test
    void awakenedChestplate() {
        var p = wear(CHEST, AWAKENED_STELLAR_CHESTPLATE);
        var ab = p.m_150110_();
        String seen = "" + hurt(p, f_268671_, null) + hurt(p, f_268576_, null);
        // f_35935_ is forced true before each of four ticks. Two ticks with the awakened piece
        // show the update count stays at 1 once granted. The swap to the plain chestplate clears
        // both flags (count 2), and creative mode keeps them set (count 3).
        for (int i = 0; i < 4; i++) {
            if (i == 2) p.m_8061_(CHEST, new ItemStack(STELLAR_CHESTPLATE.get()));
            ab.f_35935_ = true;
            p.creative = i == 3;
            p.m_8119_();
            seen += " " + ab.f_35936_ + ab.f_35935_ + p.abilityUpdates;
        }
        // Both damage types are refused at the start, while the last call, made with the plain
        // chestplate and in creative, accepts f_268671_.
        assertEquals("falsefalse truetrue1 truetrue1 falsefalse2 truetrue3 true", seen + " " + hurt(p, f_268671_, null));
    }

    @Test
    void awakenedLeggings() {
        var p = wear(LEGS, AWAKENED_STELLAR_LEGGINGS);
        String seen = "";
        // Only the event for the zombie 10 blocks away is cancelled, since post returns true for a
        // cancelled event; the zombie 30 blocks away and the wearer pass.
        for (Entity e : List.of(zombie(p, 10), zombie(p, 30), p))
            seen += MinecraftForge.EVENT_BUS.post(new EntityTeleportEvent(e)) ? 1 : 0;
        assertEquals("100", seen);
    }

    @Test
    void awakenedBoots() {
        var mods = AWAKENED_STELLAR_BOOTS.get().getAttributeModifiers(FEET, null);
        // Five modifiers in all: the speed entry multiplies the total by 1.0 and the step height
        // entry adds 0.65.
        assertEquals("5[Awakened speed boost MULTIPLY_TOTAL 1.0][Awakened step height ADDITION 0.65]", mods.size() + "" + mods.get(Attributes.f_22279_)
                + mods.get(ForgeMod.STEP_HEIGHT_ADDITION.get()));
        var a = wear(FEET, AWAKENED_STELLAR_BOOTS);
        var b = wear(FEET, AWAKENED_STELLAR_BOOTS);
        // a's level gets one f_50080_ block at (4, 10, -4) and b's stays empty. a ends at (4.5,
        // 12.2, -3.5), 1.2 above that block's top face at 11. b ends at (0.5, 81.2, 0.5), the same
        // 1.2 above a new f_50080_ at (0, 79, 0).
        a.m_9236_().m_46597_(new BlockPos(4, 10, -4), Blocks.f_50080_.m_49966_());
        for (var p : List.of(a, b)) {
            p.m_6034_(0.5, -70, 0.5);
            p.f_19789_ = 30;
            p.m_8119_();
        }
        // f_19789_ and the two effects are read from a only: 0.0, f_19620_ at 100/1 and f_19591_
        // at 200/0.
        assertEquals("4.5 12.2 -3.5 0.0 100/1truetrue;200/0truetrue;0.5 81.2 0.5 true", pos(a) + a.f_19789_ + " " + fx(a, f_19620_)
                + fx(a, f_19591_) + pos(b) + b.m_9236_().m_8055_(new BlockPos(0, 79, 0)).m_60713_(Blocks.f_50080_));
    }

    @Test
    void armourMaterials() {
        var s = STELLAR;
        String seen = AWAKENED_STELLAR_CHESTPLATE.get().m_41462_() + " " + s.m_6646_() + AWAKENED_STELLAR.m_6646_() + " " + s.m_6651_() + " "
                + s.m_6649_() + s.m_6230_().test(new ItemStack(DARK_NETHER_STAR.get()));
        for (var t : ArmorItem.Type.values()) seen += " " + s.m_266425_(t) + "/" + s.m_7366_(t);
        // Reads, in order: m_41462_ of the awakened chestplate (40000), m_6646_ of both materials
        // (30 then 35), m_6651_ (12.0), m_6649_ (0.25), and whether m_6230_ accepts a dark nether
        // star. It then reads m_266425_/m_7366_ for each ArmorItem.Type in declaration order.
        assertEquals("40000 3035 12.0 0.25true 16500/30 24000/80 22500/60 19500/30", seen);
    }

    @Test
    void finalityStar() {
        var l = at(new ServerPlayer(new ServerLevel(Level.f_46428_, null)), 3, 60).m_284548_();
        var star = at(new ItemEntity(l, 0, 0, 0, new ItemStack(FINALITY_STAR.get())), 5, -70);
        star.m_20334_(0, -1, 0);
        star.m_32010_(40);
        // One tick after setup, the star, which started at y -70 moving down with m_32010_ set to
        // 40, sits at (3, 61, 0.5). That is the player's x and one above its y, with zero
        // velocity, m_20068_ true and m_32063_ false.
        l.m_8793_(() -> true);
        assertEquals("3.0 61.0 0.5 0.0truefalse", pos(star) + star.m_20184_().m_82553_() + star.m_20068_() + star.m_32063_());
        // The stack's item answers true to m_5812_, and the star refuses f_268515_ damage.
        assertTrue(star.m_32055_().m_41720_().m_5812_(null) && !hurt(star, f_268515_, null));
    }

    @Test
    void corruptedSoulSand() {
        var block = BlockInit.CORRUPTED_SOUL_SAND.get();
        var state = block.m_49966_();
        // Expected m_60800_ 2.5, m_7325_ 1200.0 and m_60791_ 9.
        assertEquals("2.5 1200.0 9", state.m_60800_(null, null) + " " + block.m_7325_() + " " + state.m_60791_());
        String[] seen = {""};
        var level = new Level(Level.f_46430_, true) {
            public void m_7106_(ParticleOptions o, double x, double y, double z, double dx, double dy, double dz) {
                seen[0] += (o == ParticleTypes.f_123789_) + " " + x + " " + y + " " + z + " " + dx + dy + dz + ";";
            }
        };
        // m_188503_ returns calls++ % bound, so results follow the number of calls so far, and
        // m_188500_ returns 0.25 every time.
        var random = new RandomSource() {
            int calls;
            public int m_188503_(int bound) { return calls++ % bound; }
            public double m_188500_() { return 0.25; }
        };
        for (int i = 0; i < 6; i++) block.m_214162_(state, level, new BlockPos(2, 64, -3), random);
        // Six m_214162_ calls yield exactly three f_123789_ particles. Each sits at the block (2,
        // 64, -3) offset by 0.25 in x and z and by 1.05 in y, moving 0.05 upward.
        assertEquals("true 2.25 65.05 -2.75 0.00.050.0;".repeat(3), seen[0]);
    }
}
