// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.world.entity.projectile;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.level.Level;

public abstract class Projectile extends Entity {
    @Nullable
    private Entity owner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(@Nullable Entity owner) {
        this.owner = owner;
    }

    @Nullable
    public Entity m_19749_() {
        return owner;
    }

    /**
     * The inaccuracy is ignored, so the direction is exact; the game scatters it by a random
     * amount scaled by inaccuracy.
     */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 motion = new Vec3(x, y, z).m_82541_().m_82490_(velocity);
        m_20256_(motion);
        m_146922_((float) (Math.atan2(motion.f_82479_, motion.f_82481_) * 180.0 / Math.PI));
        m_146926_((float) (Math.atan2(motion.f_82480_, Math.hypot(motion.f_82479_, motion.f_82481_)) * 180.0 / Math.PI));
    }

    /** Moves by its velocity; the first entity or block on the way is reported to m_6532_. The owner is
     *  passed over until the projectile has once been clear of it. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 from = m_20182_();
        Vec3 to = from.m_82549_(m_20184_());
        BlockHitResult blockHit = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        Vec3 end = blockHit.m_82450_();
        HitResult hit = blockHit.m_6662_() == HitResult.Type.MISS ? null : blockHit;
        AABB path = new AABB(from, end).m_82400_(1.0);
        if (owner != null && !leftOwner) leftOwner = !owner.m_20191_().intersects(path);
        for (Entity e : m_9236_().m_6249_(this, path, e -> e.m_6087_() && e.m_6084_() && (leftOwner || e != owner))) {
            var clip = e.m_20191_().m_82400_(0.3).m_82371_(from, end);
            if (clip.isPresent() && from.m_82554_(clip.get()) < from.m_82554_(end)) {
                end = clip.get();
                hit = new EntityHitResult(e, end);
            }
        }
        if (hit != null) m_6532_(hit);
        if (!m_213877_()) m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
    }

    /**
     * Block hits reach no handler here; the game's version sends them on to a block-hit method as
     * well.
     */
    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) m_5790_((EntityHitResult) result);
    }

    protected void m_5790_(EntityHitResult result) {
    }
}
