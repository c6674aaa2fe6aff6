package com.calvotec.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

/**
 * Stellar armor. ModEvents and StellarArmorStarLayer look for this type on the worn pieces.
 */
public class StellarArmorItem extends ArmorItem {
    public StellarArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(material, type, properties);
    }
}
