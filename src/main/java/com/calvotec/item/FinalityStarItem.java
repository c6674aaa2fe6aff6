package com.calvotec.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class FinalityStarItem extends Item {

    public FinalityStarItem(Properties properties) {
        super(properties);
    }

    // Always rendered with the enchantment glint
    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public boolean m_41386_(DamageSource damageSource) {
        return false; // Immune to all damage sources
    }

    /**
     * Automatically ports the star back to the player from the void.
     */
    @Override
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) {
        // The check runs every tick while the item entity is below y = -64.
        if (!entity.m_9236_().f_46443_ && entity.m_20186_() < -64.0) {
            // Found in void! Retrieve and teleport directly to nearest player
            Player nearestPlayer = entity.m_9236_().m_45924_(entity.m_20185_(), 64.0, entity.m_20189_(), 256.0, false);
            if (nearestPlayer != null) {
                // Reset velocity and move it just above the player
                entity.m_20256_(Vec3.f_82478_);
                // Nothing here turns gravity back on, so the item stays hovering one block above
                // the player's position until picked up.
                entity.m_20242_(true); // disable gravity
                entity.m_6021_(nearestPlayer.m_20185_(), nearestPlayer.m_20186_() + 1.0, nearestPlayer.m_20189_());
                // Clearing the pickup delay lets the player collect it immediately after the
                // teleport.
                entity.m_32010_(0); // Clear pickup delay
            }
        }
        return super.onEntityItemUpdate(stack, entity);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.stellar_crucible.finality_star.lore")
                .m_130944_(ChatFormatting.LIGHT_PURPLE, ChatFormatting.ITALIC));
        tooltip.add(Component.m_237115_("tooltip.stellar_crucible.finality_star.void_return")
                .m_130940_(ChatFormatting.AQUA));
    }
}
