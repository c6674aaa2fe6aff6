// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** A world as a map of blocks (air where unset) and a list of entities. */
public class Level {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));
    public static final ResourceKey<Level> f_46430_ = new ResourceKey<>(new ResourceLocation("minecraft", "the_end"));

    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    protected long gameTime;

    public Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public long m_46467_() {
        return gameTime;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        // Always true here, with no neighbour updates; the game returns false when the state is
        // unchanged.
        if (state.m_60713_(Blocks.f_50016_)) blocks.remove(pos);
        else blocks.put(pos.m_7949_(), state);
        return true;
    }

    /**
     * Fixed at -64 in every dimension here; in the game the dimension type sets it, 0 in the
     * Nether and the End.
     */
    public int m_141937_() {
        return -64;
    }

    /** One above the highest block with a collision shape in the column, or the minimum build height. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        // The type is ignored and any block with a collision shape counts; the game's heightmap of
        // this type leaves out leaves and counts fluid surfaces.
        int top = m_141937_();
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.m_123341_() == x && p.m_123343_() == z && !e.getValue().m_60812_(this, p).m_83281_()) {
                top = Math.max(top, p.m_123342_() + 1);
            }
        }
        return top;
    }

    /** Walks the segment and stops in the first block with a collision shape. */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.from;
        Vec3 to = context.to;
        double length = from.m_82554_(to);
        Vec3 dir = to.m_82546_(from).m_82541_();
        BlockPos last = null;
        // Sampling every 0.05 blocks can pass a block the segment only clips at a corner, which
        // the game's exact walk would hit.
        for (double d = 0.0; d <= length; d += 0.05) {
            BlockPos pos = BlockPos.m_274446_(from.m_82549_(dir.m_82490_(d)));
            if (pos.equals(last)) continue;
            last = pos;
            if (!m_8055_(pos).m_60812_(this, pos).m_83281_()) {
                AABB box = new AABB(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                        pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
                Vec3 hit = box.m_82371_(from, to).orElse(from.m_82549_(dir.m_82490_(d)));
                return new BlockHitResult(hit, false);
            }
        }
        return new BlockHitResult(to, true);
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = all(type);
        found.removeIf(e -> !e.m_20191_().intersects(box) || !predicate.test(e));
        return found;
    }

    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) {
        return m_6443_(Entity.class, box, e -> e != except && predicate.test(e));
    }

    public List<? extends Player> m_6907_() {
        return all(Player.class);
    }

    protected <T extends Entity> List<T> all(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.m_213877_()) found.add(type.cast(e));
        }
        return found;
    }

    /** The nearest player within the distance (any distance when negative); spectators are skipped. */
    @Nullable
    public Player m_45924_(double x, double y, double z, double distance, boolean skipCreative) {
        Player nearest = null;
        double best = distance < 0 ? Double.MAX_VALUE : distance * distance;
        for (Player p : m_6907_()) {
            if (p.m_5833_() || (skipCreative && p.m_7500_())) continue;
            double d = p.m_20182_().m_82554_(new Vec3(x, y, z));
            d *= d;
            if (d < best) {
                best = d;
                nearest = p;
            }
        }
        return nearest;
    }

    @Nullable
    public Player m_45930_(Entity entity, double distance) {
        return m_45924_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), distance, false);
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }
}
