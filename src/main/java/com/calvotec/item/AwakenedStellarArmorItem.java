/*
 * Extends the stellar armor item with per-piece extras chosen by the armor type field f_265916_,
 * which is set at construction. The attribute and tooltip overrides start from the parent's result
 * and add to it. The armor tick override acts only on the server and only for the helmet.
 */
package com.calvotec.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.Nullable;

/**
 * Awakened stellar armor: boots add speed and step height, the helmet grants
 * night vision and water breathing, and each piece shows its own tooltip lines.
 */
public class AwakenedStellarArmorItem extends StellarArmorItem {

    // Speed Modifier UUID for boots
    private static final UUID BOOTS_SPEED_UUID = UUID.fromString("e5601531-98b2-4490-816e-68b712a40991");
    // Step height modifier UUID for boots
    private static final UUID BOOTS_STEP_UUID = UUID.fromString("f1473292-21a4-4803-9275-928374918273");

    public AwakenedStellarArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(material, type, properties);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> base = super.getAttributeModifiers(slot, stack);

        // getAttributeModifiers is asked for every slot, including the hands. Checking FEET keeps
        // the boost off when the boots are only held, and checking BOOTS keeps the other pieces
        // from gaining it.
        if (slot == EquipmentSlot.FEET && this.f_265916_ == ArmorItem.Type.BOOTS) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            // The parent's multimap is copied into a new builder instead of being modified, so its
            // entries are kept as they are and the parent's result is left untouched.
            builder.putAll(base);
            // +100% total movement speed
            builder.put(Attributes.f_22279_, new AttributeModifier(
                    BOOTS_SPEED_UUID, "Awakened speed boost", 1.0, AttributeModifier.Operation.MULTIPLY_TOTAL));
            // +0.65 step height
            builder.put(ForgeMod.STEP_HEIGHT_ADDITION.get(), new AttributeModifier(
                    BOOTS_STEP_UUID, "Awakened step height", 0.65, AttributeModifier.Operation.ADDITION));
            // With MULTIPLY_TOTAL and 1.0, the final speed is multiplied by 2, so 0.1 becomes 0.2.
            // The fixed UUIDs give each modifier a stable identity, so re-evaluating the boots
            // replaces the modifier instead of stacking a second copy.
            return builder.build();
        }

        // Any other slot or piece gets the parent's modifiers unchanged.
        return base;
    }

    @Override
    public void onArmorTick(ItemStack stack, Level level, Player player) {
        if (level.f_46443_) return; // Server-side logic only

        // Both effects are re-added every tick at 300 ticks, amplifier 0, with particles hidden.
        // They stay topped up while the helmet is worn and run out about 15 seconds after it comes
        // off, at 20 ticks per second.
        if (this.f_265916_ == ArmorItem.Type.HELMET) {
            // Keep vanilla night vision always active
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 300, 0, false, false, true));
            // Water breathing
            player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 300, 0, false, false, true));
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The parent's lines are added first, then two translated lines per piece, colored AQUA or
        // LIGHT_PURPLE. A type with no case adds none.
        super.m_7373_(stack, level, tooltip, flag);

        switch (this.f_265916_) {
            case HELMET:
                tooltip.add(Component.m_237115_("tooltip.stellar_crucible.awakened_helmet.passive").m_130940_(ChatFormatting.AQUA));
                tooltip.add(Component.m_237115_("tooltip.stellar_crucible.awakened_helmet.active").m_130940_(ChatFormatting.LIGHT_PURPLE));
                break;
            case CHESTPLATE:
                tooltip.add(Component.m_237115_("tooltip.stellar_crucible.awakened_chestplate.flight").m_130940_(ChatFormatting.LIGHT_PURPLE));
                tooltip.add(Component.m_237115_("tooltip.stellar_crucible.awakened_chestplate.kinetic").m_130940_(ChatFormatting.AQUA));
                break;
            case LEGGINGS:
                tooltip.add(Component.m_237115_("tooltip.stellar_crucible.awakened_leggings.blink").m_130940_(ChatFormatting.LIGHT_PURPLE));
                tooltip.add(Component.m_237115_("tooltip.stellar_crucible.awakened_leggings.anchor").m_130940_(ChatFormatting.AQUA));
                break;
            case BOOTS:
                tooltip.add(Component.m_237115_("tooltip.stellar_crucible.awakened_boots.mobility").m_130940_(ChatFormatting.AQUA));
                tooltip.add(Component.m_237115_("tooltip.stellar_crucible.awakened_boots.void").m_130940_(ChatFormatting.LIGHT_PURPLE));
                break;
        }
    }
}
