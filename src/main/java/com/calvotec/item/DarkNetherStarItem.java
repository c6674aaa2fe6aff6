package com.calvotec.item;

import net.minecraft.world.item.Item;

/**
 * The ritual's key (ModEvents) and the repair ingredient of both armor materials.
 */
public class DarkNetherStarItem extends Item {
    public DarkNetherStarItem(Properties properties) {
        super(properties);
    }
}
