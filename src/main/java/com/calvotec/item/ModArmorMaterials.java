/*
 * Armor materials for two tiers, STELLAR and AWAKENED_STELLAR, which share protection values,
 * toughness, knockback resistance and repair item but differ in durability, enchantability and
 * equip sound. Durability per piece is a shared base per armor type times the tier's multiplier.
 * The repair ingredient is held as a supplier so the ItemInit item is looked up only when m_6230_
 * is called.
 */
package com.calvotec.item;

import com.calvotec.init.ItemInit;

import java.util.EnumMap;
import java.util.function.Supplier;

import net.minecraft.Util;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public enum ModArmorMaterials implements ArmorMaterial {
    /**
     * With multiplier 1500, a STELLAR chestplate gets 16 × 1500 = 24000 durability, while
     * AWAKENED_STELLAR's 2500 gives 40000.
     */
    STELLAR("stellar", 1500, Util.m_137469_(new EnumMap<>(ArmorItem.Type.class), map -> {
        map.put(ArmorItem.Type.BOOTS, 30);
        map.put(ArmorItem.Type.LEGGINGS, 60);
        map.put(ArmorItem.Type.CHESTPLATE, 80);
        map.put(ArmorItem.Type.HELMET, 30);
    }), 30, SoundEvents.f_11679_, 12.0F, 0.25F, () -> Ingredient.m_43929_(ItemInit.DARK_NETHER_STAR.get())),
    AWAKENED_STELLAR("awakened_stellar", 2500, Util.m_137469_(new EnumMap<>(ArmorItem.Type.class), map -> {
        map.put(ArmorItem.Type.BOOTS, 30);
        map.put(ArmorItem.Type.LEGGINGS, 60);
        map.put(ArmorItem.Type.CHESTPLATE, 80);
        map.put(ArmorItem.Type.HELMET, 30);
    }), 35, SoundEvents.f_11894_, 12.0F, 0.25F, () -> Ingredient.m_43929_(ItemInit.DARK_NETHER_STAR.get()));

    /**
     * Base durability per piece, shared by both tiers and scaled by each tier's multiplier.
     */
    private static final EnumMap<ArmorItem.Type, Integer> DURABILITY_FOR_TYPE = Util.m_137469_(new EnumMap<>(ArmorItem.Type.class), (map) -> {
        map.put(ArmorItem.Type.BOOTS, 13);
        map.put(ArmorItem.Type.LEGGINGS, 15);
        map.put(ArmorItem.Type.CHESTPLATE, 16);
        map.put(ArmorItem.Type.HELMET, 11);
    });
    private final String name;
    private final int durabilityMultiplier;
    private final EnumMap<ArmorItem.Type, Integer> protectionFunctionForType;
    private final int enchantmentValue;

    private final SoundEvent sound;
    private final float toughness;
    private final float knockbackResistance;
    private final Supplier<Ingredient> repairIngredient;

    ModArmorMaterials(String name, int durabilityMultiplier, EnumMap<ArmorItem.Type, Integer> protectionFunctionForType, int enchantmentValue, SoundEvent sound, float toughness, float knockbackResistance, Supplier<Ingredient> repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.protectionFunctionForType = protectionFunctionForType;
        this.enchantmentValue = enchantmentValue;
        this.sound = sound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    public int m_266425_(ArmorItem.Type type) {
        // For example, STELLAR boots give 13 × 1500 = 19500.
        return DURABILITY_FOR_TYPE.get(type) * this.durabilityMultiplier;
    }

    public int m_7366_(ArmorItem.Type type) {
        return this.protectionFunctionForType.get(type);
    }

    public int m_6646_() {
        return this.enchantmentValue;
    }

    public SoundEvent m_7344_() {
        return this.sound;
    }

    public Ingredient m_6230_() {
        // Calls the supplier on every request; nothing is cached here.
        return this.repairIngredient.get();
    }

    public String m_6082_() {
        // Prefixes the mod namespace, so STELLAR yields "stellar_crucible:stellar".
        return "stellar_crucible:" + this.name;
    }

    public float m_6651_() {
        return this.toughness;
    }

    public float m_6649_() {
        return this.knockbackResistance;
    }
}
