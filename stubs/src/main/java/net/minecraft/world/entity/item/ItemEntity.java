// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.world.entity.item;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private static final EntityType<ItemEntity> TYPE =
            EntityType.Builder.<ItemEntity>m_20704_(null, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F).m_20712_("item");
    private final ItemStack stack;
    private int pickupDelay;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(TYPE, level);
        this.stack = stack;
        m_6034_(x, y, z);
    }

    public ItemStack m_32055_() {
        return stack;
    }

    public void m_32010_(int delay) {
        this.pickupDelay = delay;
    }

    public void m_32060_() {
        this.pickupDelay = 10;
    }

    public boolean m_32063_() {
        return pickupDelay > 0;
    }

    /** Items never despawn here. */
    public void m_149678_() {
    }

    /** The item's own hook runs first and may take the tick over; then gravity and movement. */
    @Override
    public void m_8119_() {
        if (stack.m_41720_().onEntityItemUpdate(stack, this)) return;
        super.m_8119_();
        if (pickupDelay > 0) pickupDelay--;
        if (!m_20068_()) m_20256_(m_20184_().m_82520_(0, -0.04, 0));
        moveByVelocity();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!stack.m_41720_().m_41386_(source)) return false;
        m_146870_();
        return true;
    }
}
