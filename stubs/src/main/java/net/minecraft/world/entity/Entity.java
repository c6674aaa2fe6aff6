// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;

    private final EntityType<?> type;
    private final Level level;
    private final int id = ++nextId;
    private final UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    public float f_19859_;
    public float f_19860_;
    public int f_19797_;
    public float f_19789_;
    public int f_19802_;
    private boolean removed;
    private boolean noGravity;
    private boolean invisible;
    private int ticksFrozen;
    private int remainingFireTicks;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level m_9236_() { return level; }
    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }

    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public Vec3 m_20182_() { return position; }

    public BlockPos m_20183_() {
        return BlockPos.m_274446_(position);
    }

    public AABB m_20191_() {
        double w = type.m_20678_() / 2.0;
        return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + type.m_20679_(), m_20189_() + w);
    }

    public float m_20206_() {
        return type.m_20679_();
    }

    protected float eyeHeight() {
        return type.m_20679_() * 0.85F;
    }

    public Vec3 m_146892_() {
        return position.m_82520_(0, eyeHeight(), 0);
    }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }

    public Vec3 m_20154_() {
        double pitch = xRot * Math.PI / 180.0;
        double yaw = -yRot * Math.PI / 180.0;
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public void m_5997_(double x, double y, double z) {
        m_20256_(deltaMovement.m_82520_(x, y, z));
    }

    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

    public void m_6034_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    /**
     * Leaves the previous-tick rotations as they were; the game's version also sets the previous
     * position and rotations to the new ones.
     */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    /** Moves by the vector as it is: the stand-in has no collisions. */
    public void m_6478_(MoverType type, Vec3 movement) {
        this.position = position.m_82549_(movement);
    }

    protected void moveByVelocity() {
        this.position = position.m_82549_(deltaMovement);
    }

    public void m_146870_() { this.removed = true; }
    public boolean m_213877_() { return removed; }
    public boolean m_6084_() { return !removed; }
    public boolean m_6087_() { return false; }

    public int m_146888_() { return ticksFrozen; }
    public void m_146917_(int ticks) { this.ticksFrozen = ticks; }
    public boolean m_6060_() { return remainingFireTicks > 0; }
    /**
     * Overwrites the fire time even when it is shorter; the game only ever raises it, so a
     * 2-second call during an 8-second burn keeps 160 ticks there but leaves 40 here.
     */
    public void m_20254_(int seconds) { this.remainingFireTicks = seconds * 20; }
    public void m_20095_() { this.remainingFireTicks = 0; }
    public boolean m_20145_() { return invisible; }
    public void m_6842_(boolean invisible) { this.invisible = invisible; }
    /**
     * Ignored here, so no glow is ever stored; the game sets the entity's glowing flag.
     */
    public void m_146915_(boolean glowing) { }

    /**
     * Only saves the rotations and counts the tick; fire and freeze times never count down here,
     * unlike the game's base tick.
     */
    public void m_8119_() {
        f_19859_ = yRot;
        f_19860_ = xRot;
        f_19797_++;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public void m_6457_(ServerPlayer player) {
    }

    public void m_6452_(ServerPlayer player) {
    }
}
