/*
 * Tests the crossbow and lance by calling their item methods directly on an overworld ServerLevel,
 * with one ServerPlayer at (0.5, 64, 0.5). JUnit Jupiter makes a new instance for each test method
 * by default, so each test gets its own level and player from the field initialisers. Targets are
 * Mob entities, and hurt() reads damage as max health minus current health. wall() puts a block in
 * the line of fire, tick() runs the level, and texts() and fx() turn chat messages and effects
 * into strings to compare.
 */
package com.calvotec;

import static com.calvotec.init.ItemInit.*;
import static com.calvotec.item.CosmosLanceItem.*;
import static com.calvotec.item.StellarCrossbowItem.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.effect.MobEffects.*;
import static org.junit.jupiter.api.Assertions.*;

import com.calvotec.init.EntityInit;
import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.*;

class WeaponsTest {
    static class Mob extends LivingEntity implements net.minecraft.world.entity.monster.Enemy {
        Mob(EntityType<Mob> type, Level level) {
            super(type, level);
        }

        /**
         * hurt() subtracts current health from this 5000, so a mob left at 4900 reads as 100, and
         * 5000 stays above every total asserted, the largest being 740.
         */
        public float m_21233_() {
            return 5000;
        }
    }

    static final EntityType<Mob> TYPE = EntityType.Builder.<Mob>m_20704_(Mob::new, MobCategory.MONSTER).m_20712_("mob");
    final ServerLevel level = new ServerLevel(Level.f_46428_, null);
    final ServerPlayer player = add(new ServerPlayer(level), 0.5, 0.5);

    @BeforeAll
    static void load() { ModLoader.load(Dist.CLIENT); }

    @AfterAll
    static void endBeams() {
        for (int i = 0; i < 20; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    <T extends Entity> T add(T e, double x, double z) {
        e.m_6034_(x, 64, z);
        level.m_7967_(e);
        return e;
    }

    Mob mob(double x, double z) {
        return add(TYPE.m_20615_(level), x, z);
    }

    static List<Float> hurt(LivingEntity... es) {
        return Arrays.stream(es).map(e -> e.m_21233_() - e.m_21223_()).toList();
    }

    void wall(int x, int y, int z) {
        level.m_46597_(new BlockPos(x, y, z), Blocks.f_50080_.m_49966_());
    }

    void tick(int n) {
        for (int i = 0; i < n; i++) {
            level.m_8793_(() -> true);
        }
    }

    boolean cooling(Item i) {
        return player.m_36335_().m_41519_(i);
    }

    List<String> texts() {
        // The piece after the first ": " or ", " is kept, for example "Continuous Beam mode"; a
        // message with neither separator throws ArrayIndexOutOfBoundsException.
        return player.messages.stream().map(m -> m.getString().split("[:,] ")[1]).toList();
    }

    List<String> fx() {
        // Each effect becomes three values joined with '/', compared as strings such as
        // "9/300/true".
        return player.m_21220_().stream().map(e -> e.m_19564_() + "/" + e.m_19557_() + "/" + e.m_19572_()).toList();
    }

    ItemStack hold(Supplier<Item> i, String k, int v) {
        var s = new ItemStack(i.get());
        s.m_41784_().m_128405_(k, v);
        player.m_8061_(EquipmentSlot.MAINHAND, s);
        return s;
    }

    @Test
    void crossbowModeToggle() {
        var s = hold(STELLAR_CROSSBOW, TAG_CONTINUOUS_TICKS, 5);
        toggleMode(s, player);
        // Toggling from mode 0 gives 1 and resets the continuous-tick count from 5 to 0.
        assertEquals(List.of(1, 0), List.of(getMode(s), s.m_41783_().m_128451_(TAG_CONTINUOUS_TICKS)));
        toggleMode(s, player);
        // An out-of-range mode 7 toggles to single shot, which is the third message below.
        s.m_41784_().m_128405_(TAG_MODE, 7);
        toggleMode(s, player);
        assertEquals(List.of("Continuous Beam mode", "Single Shot mode", "Single Shot mode"), texts());
    }

    @Test
    void crossbowSingleRay() {
        var s = hold(STELLAR_CROSSBOW, TAG_MODE, 0);
        var bow = s.m_41720_();
        // near is 9 blocks ahead on +z and far is 15 ahead; walled is 9 behind, with a block at z
        // -4 between it and the player.
        Mob near = mob(0.5, 9.5), far = mob(0.5, 15.5), walled = mob(0.5, -8.5);
        wall(0, 65, -4);
        bow.onEntitySwing(s, player);
        bow.onEntitySwing(s, player);
        tick(8);
        player.m_146922_(180); // at the wall
        bow.m_7203_(level, player, MAIN_HAND);
        bow.onEntitySwing(s, player);
        // Of the three swings, only near is hurt, 100 in all; far and walled take nothing, and the
        // stack's m_41773_ reads 20.
        assertEquals(List.of(100F, 0F, 0F), hurt(near, far, walled));
        assertEquals(20, s.m_41773_());
    }

    @Test
    void crossbowHeldBeam() {
        var s = hold(STELLAR_CROSSBOW, TAG_MODE, 1);
        var bow = s.m_41720_();
        Mob a = mob(0.5, 5.5), walled = mob(0.5, 20.5);
        wall(0, 65, 10);
        bow.m_7203_(level, player, MAIN_HAND);
        for (int i = 0; i < 20; i++) {
            bow.m_5929_(level, player, s, i);
        }
        // After 20 use calls, a and walled have each taken 640 and the holder none, even though a
        // block at z 10 stands before walled; m_41773_ reads 25.
        assertEquals(List.of(640F, 640F, 0F), hurt(a, walled, player));
        assertEquals(25, s.m_41773_());
        bow.m_5551_(s, level, player, 0);
        bow.m_5929_(level, player, s, 0);
        // After release, one more tick call still adds 100 to a, taking it from 640 to 740.
        assertEquals(List.of(740F), hurt(a));
    }

    @Test
    void lanceFormCycle() {
        var s = new ItemStack(COSMOS_LANCE.get());
        // With no tag, the first cycle gives 2, so a missing form counts as 1; an out-of-range 7
        // also cycles to 2.
        for (int f : new int[] {2, 3, 1}) {
            cycleForm(s, player);
            assertEquals(f, getForm(s));
        }
        s.m_41784_().m_128405_(TAG_FORM, 7);
        cycleForm(s, player);
        assertEquals(2, getForm(s));
        assertEquals(List.of("Form II", "Form III", "Form I", "Form II"), texts());
    }

    @Test
    void lanceFormOne() {
        var s = hold(COSMOS_LANCE, TAG_FORM, 1);
        var lance = s.m_41720_();
        Mob a = mob(0.5, 10.5), b = mob(0.5, 20.5), walled = mob(0.5, 30.5);
        wall(0, 65, 25);
        player.m_7292_(new MobEffectInstance(f_19615_, 300, 0));
        player.m_7292_(new MobEffectInstance(f_19605_, 300, 1));
        player.m_7292_(new MobEffectInstance(f_19600_, 200, 0, true, false, false));
        lance.m_7203_(level, player, MAIN_HAND);
        lance.onEntitySwing(s, player); // the swing that the successful use makes
        // The cooldown starts with the use and is gone within 8 ticks, so the later swing can
        // land.
        assertTrue(cooling(lance));
        tick(8);
        assertFalse(cooling(lance));
        lance.onEntitySwing(s, player);
        // a at 10 blocks and b at 20 both take 60, while walled at 30, behind the block at z 25,
        // takes none.
        assertEquals(List.of(60F, 60F, 0F), hurt(a, b, walled));
        // Three effects were added above, but fx() lists only two after the use.
        assertEquals(List.of("9/300/true", "4/200/false"), fx());
    }

    @Test
    void lanceFormTwoGuard() {
        hold(COSMOS_LANCE, TAG_FORM, 2);
        Mob foe = mob(5.5, 0.5), far = mob(20.5, 0.5);
        var tame = add(new ServerPlayer(level), -5.5, 0.5);
        var hostile = add(new WitherSkull(level, foe, 0, 0, 0), 5.5, 0.5);
        var own = add(new WitherSkull(level, player, 0, 0, 0), 0.5, 0.5);
        tick(7);
        // After 7 ticks, the skull fired by foe is removed and the player's own skull is left.
        assertEquals(List.of(true, false), List.of(hostile.m_213877_(), own.m_213877_()));
        assertEquals(List.of(15F, 0F, 0F), hurt(foe, far, tame));
        // Two more ticks double foe's damage from 15 to 30.
        tick(2);
        assertEquals(List.of(30F), hurt(foe)); // the seeker lance hit
    }

    @Test
    void lanceFormThreeBuffs() {
        var lance = hold(COSMOS_LANCE, TAG_FORM, 3).m_41720_();
        lance.m_7203_(level, player, MAIN_HAND);
        assertEquals(List.of(f_19606_, f_19600_, f_19605_), player.m_21220_().stream().map(e -> e.m_19544_()).toList());
        assertEquals(Collections.nCopies(3, "3/600/true"), fx());
        // The cooldown lasts exactly 1200 ticks: it is still set after 1199 and gone after 1200.
        tick(1199);
        assertTrue(cooling(lance));
        tick(1);
        assertFalse(cooling(lance));
    }

    @Test
    void lanceModifiers() {
        var s = hold(COSMOS_LANCE, TAG_FORM, 1);
        // The main hand gets +149 attack damage and -2.2 attack speed, and the off hand gets no
        // modifiers at all.
        assertEquals("{generic.attack_damage=[Weapon modifier ADDITION 149.0], generic.attack_speed=[Weapon modifier ADDITION -2.2]}",
                s.m_41720_().getAttributeModifiers(EquipmentSlot.MAINHAND, s).toString());
        assertTrue(s.m_41720_().getAttributeModifiers(EquipmentSlot.OFFHAND, s).isEmpty());
    }

    /**
     * Spawns an autonomous lance at (x, 64, z), owned by the player and shot along z in the
     * direction of dir.
     */
    Entity seeker(double x, double z, int dir) {
        var e = add(EntityInit.AUTONOMOUS_LANCE.get().m_20615_(level), x, z);
        e.m_5602_(player);
        e.m_6686_(0, 0, dir, 1, 0);
        return e;
    }

    @Test
    void autonomousLance() {
        Mob t = mob(5.5, 6.5);
        wall(10, 64, 4);
        // The first flies at the owner, the second at t, the third into the block at (10, 64, 4),
        // and the fourth into open space.
        var ls = List.of(seeker(0.5, 5.5, -1), seeker(5.5, 0.5, 1), seeker(10.5, 0.5, 1), seeker(15.5, 0.5, 1));
        tick(12);
        assertEquals(List.of(0F, 15F), hurt(player, t)); // the owner is not hurt
        // The first three are gone within 12 ticks; the fourth, which hits nothing, is removed on
        // the 13th.
        assertEquals(List.of(true, true, true, false), ls.stream().map(Entity::m_213877_).toList());
        assertEquals(64.0, ls.get(3).m_20186_()); // no gravity
        tick(1);
        assertTrue(ls.get(3).m_213877_());
    }
}
