/*
 * Tests the mod's End ritual and boss summon by posting Forge events against fresh ServerLevel
 * objects and then reading back blocks, entities and chat keys. A right click with the dark nether
 * star on the centre of a T should turn that centre into corrupted soul sand. A third skull on a
 * corrupted T should clear the T, spawn the boss, seal portal blocks and place end crystals. Each
 * case builds its own level through t, so only static state carries between cases: the beam list
 * in ClientBeamRenderer and the client level in Minecraft, which the summon test restores by hand.
 */
package com.calvotec;

import static org.junit.jupiter.api.Assertions.*;

import com.calvotec.client.ClientBeamRenderer;
import com.calvotec.entity.CorruptedWitherEntity;
import com.calvotec.init.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.dimension.end.EndDragonFight;
import net.minecraft.world.phys.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.*;

class RitualAndSummonTest {
    static final BlockPos C = new BlockPos(100, 64, 100);
    static final Block SAND = Blocks.f_50135_, OBSIDIAN = Blocks.f_50080_, SKULL = Blocks.f_50312_;
    /**
     * Going by the expectations below, a fight built with true lets the ritual run, and one built
     * with false gives "kill_dragon_first".
     */
    static final EndDragonFight KILLED = new EndDragonFight(true);

    @BeforeAll
    static void load() { ModLoader.load(Dist.CLIENT); }

    // A T: centre C, soul sand under it, sides along X or Z
    static ServerLevel t(ResourceKey<Level> dim, EndDragonFight fight, boolean alongX, Block centre, Block sides) {
        var level = new ServerLevel(dim, fight);
        // With alongX true, dx is 1 and dz is 0, so the sides land at (101,64,100) and
        // (99,64,100); with false they land at (100,64,101) and (100,64,99).
        int dx = alongX ? 1 : 0, dz = 1 - dx;
        level.m_46597_(C, centre.m_49966_());
        level.m_46597_(C.m_7495_(), SAND.m_49966_());
        level.m_46597_(C.m_7918_(dx, 0, dz), sides.m_49966_());
        level.m_46597_(C.m_7918_(-dx, 0, -dz), sides.m_49966_());
        return level;
    }

    static ServerPlayer player(ServerLevel level, Item held) {
        ServerPlayer p = new ServerPlayer(level);
        p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(held));
        level.m_7967_(p);
        return p;
    }

    static List<String> keys(Player p) {
        // Every message must be a MutableComponent or the cast throws ClassCastException; the
        // shared prefix is cut so expectations read like "ritual.only_end".
        return p.messages.stream().map(m -> ((MutableComponent) m).getKey().replace("message.stellar_crucible.", "")).toList();
    }

    static RightClickBlock click(ServerLevel level, Item held) {
        RightClickBlock event = new RightClickBlock(player(level, held), InteractionHand.MAIN_HAND, C);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    @Test
    void ritual() {
        Item star = ItemInit.DARK_NETHER_STAR.get();
        for (boolean alongX : new boolean[] {true, false}) {
            // The second pass uses a null fight and f_50136_ sides, so its success shows that
            // neither blocks the ritual.
            ServerLevel end = t(Level.f_46430_, alongX ? KILLED : null, alongX, SAND, alongX ? SAND : Blocks.f_50136_);
            RightClickBlock event = click(end, star);
            // Acceptance shows as a cancelled event with SUCCESS; refused expects the event to
            // stay uncancelled.
            assertTrue(event.isCanceled());
            assertEquals(InteractionResult.SUCCESS, event.getCancellationResult());
            assertTrue(end.m_8055_(C).m_60713_(BlockInit.CORRUPTED_SOUL_SAND.get()));
            assertEquals(List.of("ritual.soul_sand_corrupted"), keys(event.getEntity()));
        }
        // Refused: overworld, dragon never killed, no T, another item
        refused(t(Level.f_46428_, null, true, SAND, SAND), star, "ritual.only_end");
        refused(t(Level.f_46430_, new EndDragonFight(false), true, SAND, SAND), star, "ritual.kill_dragon_first");
        // A broken T and a wrong item are refused with no message at all, unlike the dimension and
        // dragon cases.
        refused(t(Level.f_46430_, KILLED, true, SAND, Blocks.f_50016_), star);
        refused(t(Level.f_46430_, KILLED, true, SAND, SAND), ItemInit.FINALITY_STAR.get());
    }

    static void refused(ServerLevel level, Item held, String... messages) {
        RightClickBlock event = click(level, held);
        assertFalse(event.isCanceled());
        assertTrue(level.m_8055_(C).m_60713_(SAND));
        assertEquals(List.of(messages), keys(event.getEntity()));
    }

    static void skull(ServerLevel level, BlockPos pos, Block skull) {
        level.m_46597_(pos, skull.m_49966_());
        // The place event carries a null entity, so the summon handler has to run without any
        // placer.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, skull.m_49966_(), null));
    }

    static List<Vec3> at(ServerLevel level, Class<? extends Entity> type) {
        // The box spans x and z from -200 to 200 and y from 0 to 200, wide enough for C and the
        // whole crystal ring.
        return level.m_6443_(type, new AABB(-200, 0, -200, 200, 200, 200), e -> true).stream().map(Entity::m_20182_).toList();
    }

    @Test
    void summoning() throws Exception {
        // ACTIVE_BEAMS is private and static, so its size is read before and after, and the added
        // entries are removed so that later tests start from the same list.
        var f = ClientBeamRenderer.class.getDeclaredField("ACTIVE_BEAMS");
        f.setAccessible(true);
        List<?> beams = (List<?>) f.get(null);
        int before = beams.size();
        Block corrupted = BlockInit.CORRUPTED_SOUL_SAND.get();
        ServerLevel end = t(Level.f_46430_, KILLED, false, corrupted, Blocks.f_50136_);
        Player watcher = player(end, ItemInit.DARK_NETHER_STAR.get());
        // Portal near the island centre, near the spawn, out of reach
        BlockPos[] portal = {new BlockPos(0, 60, 0), new BlockPos(110, 62, 100), new BlockPos(0, 90, 0)};
        for (BlockPos p : portal) end.m_46597_(p, Blocks.f_50257_.m_49966_());
        end.m_46597_(new BlockPos(24, 79, 0), OBSIDIAN.m_49966_()); // a pillar
        end.m_46597_(new BlockPos(-24, 53, 0), OBSIDIAN.m_49966_()); // too low to count
        skull(end, C.m_7494_(), SKULL);
        skull(end, C.m_7918_(0, 1, -1), Blocks.f_50313_);
        assertEquals(List.of(), at(end, CorruptedWitherEntity.class)); // two skulls: nothing yet
        assertTrue(end.m_8055_(C).m_60713_(corrupted));
        Minecraft.m_91087_().f_91073_ = new Level(Level.f_46430_, true); // a client in the End
        skull(end, C.m_7918_(0, 1, 1), SKULL);
        // Putting it back to null at once means only the third skull's placement runs with a
        // client level set.
        Minecraft.m_91087_().f_91073_ = null;
        int sent = beams.size() - before;
        beams.subList(before, beams.size()).clear(); // restore the beam list
        for (int dy = -1; dy <= 1; dy++) for (int dz = -1; dz <= 1; dz++) // T and skulls cleared
            assertTrue(end.m_8055_(C.m_7918_(0, dy, dz)).m_60713_(Blocks.f_50016_));
        // The single boss stands at x and z 100.5, the middle of C's block, and at y 63.5, half a
        // block under C.
        assertEquals(List.of(new Vec3(100.5, 63.5, 100.5)), at(end, CorruptedWitherEntity.class));
        // The two reachable portal blocks become f_50723_, while the one at y 90 keeps f_50257_.
        assertEquals(List.of(Blocks.f_50723_, Blocks.f_50723_, Blocks.f_50257_), Arrays.stream(portal).map(p -> end.m_8055_(p).m_60734_()).toList());
        // The eight offsets all lie about 24 blocks from the origin: on the diagonals, 17² + 17² =
        // 578, which is about 24.04².
        int[][] ring = {{24, 0}, {-24, 0}, {0, 24}, {0, -24}, {17, 17}, {-17, 17}, {17, -17}, {-17, -17}};
        List<Vec3> crystals = at(end, EndCrystal.class);
        // Crystals must come back in ring order, since lists compare position by position; the one
        // at (24, 0) stands at y 81 over the pillar at y 79, and the other seven stand at 73.
        assertEquals(Arrays.stream(ring).map(o -> new Vec3(o[0] + 0.5, o[0] == 24 ? 81 : 73, o[1] + 0.5)).toList(), crystals);
        // The test placed obsidian only at y 79 and y 53, so the obsidian found under each
        // crystal, at y 80 or y 72, must have been put there by the summon.
        for (Vec3 c : crystals) assertTrue(end.m_8055_(BlockPos.m_274446_(c).m_7495_()).m_60713_(OBSIDIAN));
        // Eight beams were added, as many as there are ring positions.
        assertEquals(8, sent);
        // The watcher never clicked, so the seal notice is its only message.
        assertEquals(List.of("portal_sealed"), keys(watcher));
        // Centre not corrupted: no boss, skulls stay
        ServerLevel plain = t(Level.f_46430_, KILLED, true, SAND, SAND);
        // The three skulls sit over the sides and centre of the plain T, as in a full summon, so
        // only the uncorrupted centre can stop it.
        for (int dx = -1; dx <= 1; dx++) skull(plain, C.m_7918_(dx, 1, 0), SKULL);
        assertEquals(List.of(), at(plain, CorruptedWitherEntity.class));
        assertTrue(plain.m_8055_(C.m_7494_()).m_60713_(SKULL));
    }
}
