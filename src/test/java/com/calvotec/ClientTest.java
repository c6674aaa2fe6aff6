/*
 * Tests the client side: the crossbow mode, lance form and dragon breath keys, the double-shift
 * blink, the held-attack counter, beam messages through ClientBeamRenderer, and the registered
 * renderers and armor layer. Each test gets a new ServerLevel and ServerPlayer. join places the
 * player at (0.5, 64, 0.5) and points MC.f_91073_ and f_91074_ at a client Level and an
 * AbstractClientPlayer over that player. leave undoes the shared static state so tests never see
 * each other's beams, draws or clicks.
 */
package com.calvotec;

import static com.calvotec.client.KeyBindings.*;
import static com.calvotec.init.EntityInit.*;
import static com.calvotec.init.ItemInit.*;
import static com.calvotec.item.StellarCrossbowItem.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static net.minecraftforge.event.TickEvent.Phase.*;
import static org.junit.jupiter.api.Assertions.*;

import com.calvotec.client.*;
import com.calvotec.item.*;
import com.calvotec.network.*;
import com.mojang.blaze3d.vertex.*;
import java.lang.reflect.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.registries.*;
import org.junit.jupiter.api.*;

class ClientTest {
    static final Minecraft MC = Minecraft.m_91087_();
    static final EntityType<Mob> MOB = EntityType.Builder.<Mob>m_20704_(null, MobCategory.MONSTER).m_20712_("mob");
    final ServerLevel level = new ServerLevel(Level.f_46428_, null);
    final ServerPlayer player = new ServerPlayer(level);

    @BeforeAll
    static void load() { ModLoader.load(Dist.CLIENT); }

    @BeforeEach
    void join() {
        player.m_6034_(0.5, 64, 0.5);
        level.m_7967_(player);
        MC.f_91073_ = new Level(Level.f_46428_, true);
        MC.f_91074_ = new AbstractClientPlayer(MC.f_91073_, player);
    }

    /**
     * Clears the client player and level, the active beams and both draw records. It then calls
     * m_90859_ on f_92096_ and f_92090_ until both return false; the non-short-circuit | calls
     * both on every pass, so neither mapping keeps queued clicks for the next test.
     */
    @AfterEach
    void leave() throws Exception {
        MC.f_91074_ = null;
        MC.f_91073_ = null;
        beams().clear();
        BeaconRenderer.drawn.clear();
        ItemRenderer.drawn.clear();
        while (MC.f_91066_.f_92096_.m_90859_() | MC.f_91066_.f_92090_.m_90859_());
    }

    static void fire(Event event) { MinecraftForge.EVENT_BUS.post(event); }

    /**
     * One down-and-up: the mapping's state is set before the action 1 event is posted and cleared
     * before the action 0 event, so handlers see a state matching each event.
     */
    static void press(KeyMapping key, int code) {
        key.m_7249_(true);
        fire(new InputEvent.Key(code, 1));
        key.m_7249_(false);
        fire(new InputEvent.Key(code, 0));
    }

    /**
     * Takes a Class for a static field or an object for an instance field; getDeclaredField sees
     * only fields declared on that exact class.
     */
    static Object field(Object of, String name) throws Exception {
        Field field = (of instanceof Class<?> type ? type : of.getClass()).getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }

    static List<?> beams() throws Exception { return (List<?>) field(ClientBeamRenderer.class, "ACTIVE_BEAMS"); }

    Mob mob(float maxHealth, double x, double z) {
        // The anonymous subclass overrides m_21233_, so each mob reports the maxHealth given here.
        Mob mob = new Mob(MOB, level) { public float m_21233_() { return maxHealth; } };
        mob.m_6034_(x, 64, z);
        level.m_7967_(mob);
        return mob;
    }

    /**
     * Returns the stack read back from the slot through m_6844_.
     */
    ItemStack wear(EquipmentSlot slot, RegistryObject<Item> item) {
        player.m_8061_(slot, new ItemStack(item.get()));
        return player.m_6844_(slot);
    }

    @Test
    void modeAndFormKeys() {
        ItemStack lance = wear(MAINHAND, COSMOS_LANCE), crossbow = wear(OFFHAND, STELLAR_CROSSBOW);
        MC.f_91080_ = new Screen();
        press(CROSSBOW_MODE_KEY, 'V'); // waits: a screen is open, then no player
        var me = MC.f_91074_;
        MC.f_91080_ = null;
        MC.f_91074_ = null;
        fire(new InputEvent.Key('V', 1));
        // Neither the press under an open screen nor the bare key-down without a player changes
        // the crossbow mode.
        assertEquals(0, getMode(crossbow));
        MC.f_91074_ = me;
        press(LANCE_FORM_KEY, 'R');
        // After one R press with a player and no screen, the crossbow reads mode 1 and the lance
        // form 2, and two messages were sent. So the earlier V click, kept by its mapping, is
        // handled at this point.
        assertEquals(List.of(1, 2), List.of(getMode(crossbow), CosmosLanceItem.getForm(lance)));
        assertEquals(2, player.messages.size());
    }

    @Test
    void dragonBreath() {
        Mob big = mob(200, 0.5, 4.5), small = mob(40, 1.5, 3.5), aside = mob(200, 3, 0.5);
        press(DRAGON_BREATH_KEY, 'Z'); // no helmet
        level.m_8793_(() -> true);
        wear(HEAD, AWAKENED_STELLAR_HELMET);
        for (int t = 0; t < 60; t++, level.m_8793_(() -> true)) press(DRAGON_BREATH_KEY, 'Z');
        // Over 60 press-and-tick rounds with the helmet, big drops from 200 to 150 and small from
        // 40 to 24. aside, placed at z 0.5 level with the player, keeps 200.
        assertEquals(List.of(150F, 24F, 200F), List.of(big.m_21223_(), small.m_21223_(), aside.m_21223_()));
        assertNotNull(big.m_21124_(MobEffects.f_19615_));
        press(DRAGON_BREATH_KEY, 'Z');
        // One further press after those ticks takes big to 100.
        assertEquals(100F, big.m_21223_());
    }

    @Test
    void doubleShiftBlink() throws Exception {
        wear(LEGS, AWAKENED_STELLAR_LEGGINGS);
        player.f_19789_ = 5;
        for (int z : new int[] {3, 4, 7, 8, 9}) { // 8 at head height, 9 unbreakable
            level.m_46597_(new BlockPos(0, z == 8 ? 65 : 64, z), (z == 9 ? Blocks.f_50257_ : Blocks.f_50080_).m_49966_());
        }
        List<Vec3> at = new ArrayList<>();
        press(MC.f_91066_.f_92090_, 340);
        Thread.sleep(350);
        for (int i = 0; i < 2; i++, at.add(player.m_20182_())) press(MC.f_91066_.f_92090_, 340);
        // Neither the first press nor the one 350 ms later moves the player. The press right after
        // that blinks it to z 6.5, the free cell before the block at z 7, past the blocks at z 3
        // and 4.
        assertEquals(List.of(new Vec3(0.5, 64, 0.5), new Vec3(0.5, 64, 6.5)), at);
        // The blink also sets f_19789_ from 5 to 0 and makes m_36335_ report the leggings through
        // m_41519_.
        assertEquals(0, player.f_19789_);
        assertTrue(player.m_36335_().m_41519_(AWAKENED_STELLAR_LEGGINGS.get()));
    }

    @Test
    void heldAttackBeam() {
        ItemStack crossbow = wear(MAINHAND, STELLAR_CROSSBOW);
        // Mode 1 is written straight into the stack's tag under TAG_MODE.
        crossbow.m_41784_().m_128405_(TAG_MODE, 1);
        List<Integer> counts = new ArrayList<>();
        for (int hold : new int[] {2, 1, 0}) { // client ticks held in a game tick
            MC.f_91066_.f_92096_.m_7249_(hold > 0);
            for (int i = 0; i < Math.max(hold, 1); i++) fire(new TickEvent.ClientTickEvent(END));
            counts.add(crossbow.m_41783_().m_128451_(TAG_CONTINUOUS_TICKS));
            level.m_8793_(() -> true);
        }
        // Two client ticks inside one game tick add only 1. The next game tick with the key held
        // adds 1 more, and a tick with the key released resets the count to 0.
        assertEquals(List.of(1, 2, 0), counts);
    }

    @Test
    void beamMessagesDrawAndCountDown() throws Exception {
        Vec3 a = new Vec3(1, 65, 2), b = new Vec3(1, 65, 7);
        for (int type = 0; type < 4; type++) { // the last too short to draw
            // Type 0 lasts 2 ticks and the rest 1. Types 1 and 2 end 1 and 2 blocks above b, and
            // type 3 spans only 0.05.
            PacketHandler.sendToAllClients(new RenderBeamPacket(a, type < 3 ? b.m_82520_(0, type, 0) : a.m_82520_(0, 0, 0.05), type, type == 0 ? 2 : 1));
        }
        List<Object> got = new ArrayList<>();
        for (String name : "start end beamType ticksLeft".split(" ")) got.add(field(beams().get(0), name));
        // The first active beam keeps the sent start, end and type, with ticksLeft equal to the
        // sent duration.
        assertEquals(List.of(a, b, 0, 2), got);
        for (var stage : RenderLevelStageEvent.Stage.values()) {
            fire(new RenderLevelStageEvent(stage, new PoseStack(), 0, new Camera(b)));
        }
        // Firing every stage records one float triple per drawn beam, for types 0, 1 and 2; the
        // 0.05-long beam adds none.
        assertEquals("[[0.75, 0.25, 1.0], [0.35, 0.85, 1.0], [0.03, 0.01, 0.06]]", Arrays.deepToString(BeaconRenderer.drawn.toArray()));
        List<Integer> left = new ArrayList<>();
        for (var phase : List.of(START, END, END)) {
            fire(new TickEvent.ClientTickEvent(phase));
            left.add(beams().size());
        }
        // The START phase removes nothing. The first END removes the three 1-tick beams, and the
        // second END removes the 2-tick beam.
        assertEquals(List.of(4, 1, 0), left);
    }

    @Test
    void renderers() throws Exception {
        var wither = (CorruptedWitherRenderer) ModLoader.RENDERERS.get(CORRUPTED_WITHER.get());
        var texture = wither.m_5478_(CORRUPTED_WITHER.get().m_20615_(level));
        // The texture from m_5478_ must exist as a resource under /assets/ at its namespace and
        // path.
        assertNotNull(getClass().getResource("/assets/" + texture.m_135827_() + "/" + texture.m_135815_()));
        var blockLight = CorruptedWitherRenderer.class.getDeclaredMethod("m_6086_", WitherBoss.class, BlockPos.class);
        blockLight.setAccessible(true);
        // The reflective call passes a null entity and the origin and must still get 15.
        assertEquals(15, blockLight.invoke(wither, null, new BlockPos(0, 0, 0)));

        var buffer = MC.m_91269_().m_110104_();
        ((AutonomousLanceRenderer) ModLoader.RENDERERS.get(AUTONOMOUS_LANCE.get()))
                .m_7392_(AUTONOMOUS_LANCE.get().m_20615_(level), 0, 0, new PoseStack(), buffer, 0);
        // Rendering an autonomous lance draws one item, the cosmos lance.
        assertEquals(COSMOS_LANCE.get(), ItemRenderer.drawn.get(0).m_41720_());

        var layer = (StellarArmorStarLayer) ModLoader.SKINS.get("slim").layers().get(0);
        List<Object> emblems = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        for (EquipmentSlot slot : new EquipmentSlot[] {HEAD, CHEST, null}) { // helmet, + chestplate, invisible
            if (slot != null) wear(slot, slot == HEAD ? STELLAR_HELMET : AWAKENED_STELLAR_CHESTPLATE);
            MC.f_91074_.m_6842_(slot == null);
            layer.m_6494_(new PoseStack(), type -> { emblems.add(type); return buffer; }, 0, MC.f_91074_, 0, 0, 0, 0, 0, 0);
            counts.add(emblems.size());
        }
        // Counts are cumulative. The helmet alone requests one buffer, and adding the awakened
        // chestplate brings a pass to four requests. With m_6842_(true), the layer requests none.
        assertEquals(List.of(1, 5, 5), counts);
    }
}
