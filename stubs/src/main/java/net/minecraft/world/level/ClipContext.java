// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    final Vec3 from;
    final Vec3 to;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
    }

    /** Only COLLIDER: the clip stops at blocks with a collision shape. */
    public enum Block { COLLIDER }

    /** Only NONE: the stand-in has no fluids. */
    public enum Fluid { NONE }
}
