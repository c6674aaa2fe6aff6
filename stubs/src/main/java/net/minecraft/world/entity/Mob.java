// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.world.entity;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected int f_21364_;
    @Nullable
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    @Nullable
    public LivingEntity m_5448_() {
        return target;
    }
}
