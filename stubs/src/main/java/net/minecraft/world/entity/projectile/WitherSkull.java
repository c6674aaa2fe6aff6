// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class WitherSkull extends Projectile {
    private static final EntityType<WitherSkull> TYPE =
            EntityType.Builder.<WitherSkull>m_20704_(null, MobCategory.MISC).m_20699_(0.3125F, 0.3125F).m_20712_("wither_skull");
    public WitherSkull(Level level, LivingEntity shooter, double x, double y, double z) {
        super(TYPE, level);
        m_5602_(shooter);
        m_6034_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_());
        m_6686_(x, y, z, 1.0F, 0.0F);
    }

    /** A dangerous skull breaks blocks where it explodes; the stand-in's skulls do not explode. */
    public void m_37629_(boolean dangerous) {
    }
}
