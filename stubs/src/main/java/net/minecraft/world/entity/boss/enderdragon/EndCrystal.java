// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.world.entity.boss.enderdragon;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class EndCrystal extends Entity {
    private static final EntityType<EndCrystal> TYPE =
            EntityType.Builder.<EndCrystal>m_20704_(null, MobCategory.MISC)
                    .m_20699_(2.0F, 2.0F).m_20712_("end_crystal");
    @Nullable
    private BlockPos beamTarget;
    private boolean showBottom;

    public EndCrystal(Level level, double x, double y, double z) {
        super(TYPE, level);
        m_6034_(x, y, z);
    }

    public void m_31056_(boolean showBottom) {
        this.showBottom = showBottom;
    }

    public void m_31052_(@Nullable BlockPos target) {
        this.beamTarget = target;
    }

    @Nullable
    public BlockPos m_31064_() {
        return beamTarget;
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    /** Any hit destroys the crystal; the stand-in has no explosions. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The game also refuses damage when the crystal is invulnerable to it or the attacker is
        // the ender dragon; only removal is checked here.
        if (m_213877_()) return false;
        m_146870_();
        return true;
    }
}
