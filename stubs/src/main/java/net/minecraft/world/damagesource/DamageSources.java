// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.world.damagesource;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.entity.Entity;

public class DamageSources {
    public DamageSource m_269104_(Entity directEntity, @Nullable Entity causingEntity) {
        return new DamageSource(DamageTypes.f_268530_, directEntity, causingEntity);
    }

    public DamageSource m_269425_() {
        return new DamageSource(DamageTypes.f_268515_, null, null);
    }
}
