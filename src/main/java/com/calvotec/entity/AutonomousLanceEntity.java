/*
 * A thrown projectile tied to the COSMOS_LANCE item that deals a fixed 15.0 damage to a living
 * entity other than its owner and then calls m_146870_. Each step, m_8119_ runs the parent's logic
 * first. On the f_46443_ branch it only emits particles at the current position. On the other
 * branch it calls m_146870_ once f_19797_ passes 12, which caps how long a throw lasts. Entity
 * hits and block hits both end in m_146870_ on the non-f_46443_ branch.
 */
package com.calvotec.entity;

import com.calvotec.init.ItemInit;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class AutonomousLanceEntity extends ThrowableItemProjectile {
    public AutonomousLanceEntity(EntityType<? extends AutonomousLanceEntity> entityType, Level level) {
        super(entityType, level);
        this.m_20242_(true);
    }

    @Override
    protected Item m_7881_() {
        return ItemInit.COSMOS_LANCE.get();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The particle has zero motion on all three axes, so it stays where the lance was on that
        // step, leaving a trail behind it.
        if (this.m_9236_().f_46443_) {
            this.m_9236_().m_7106_(ParticleTypes.f_123789_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
        } else if (this.f_19797_ > 12) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult pResult) {
        super.m_5790_(pResult);
        if (!this.m_9236_().f_46443_) {
            Entity entity = pResult.m_82443_();
            Entity owner = this.m_19749_();
            // The owner is skipped so a thrower can't hit itself; a non-living entity takes no
            // damage, but the lance still reaches m_146870_ below.
            if (entity instanceof LivingEntity livingEntity && entity != owner) {
                livingEntity.f_19802_ = 0; // Bypass I-frames
                // A player owner gets a damage source built from the lance and that player via
                // m_269104_; any other owner, or none, gets the source from m_269425_ at the same
                // 15.0.
                if (owner instanceof Player player) {
                    livingEntity.m_6469_(this.m_9236_().m_269111_().m_269104_(this, player), 15.0f);
                } else {
                    livingEntity.m_6469_(this.m_9236_().m_269111_().m_269425_(), 15.0f);
                }
            }
            this.m_146870_();
        }
    }

    @Override
    protected void m_6532_(HitResult pResult) {
        super.m_6532_(pResult);
        // Only BLOCK results are handled here; entity results go through m_5790_.
        if (!this.m_9236_().f_46443_ && pResult.m_6662_() == HitResult.Type.BLOCK) {
            this.m_146870_();
        }
    }
}
