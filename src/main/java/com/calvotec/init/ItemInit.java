/*
 * Registers the mod's thirteen items on a Forge deferred register: two stars, a crossbow, a lance,
 * the block item for Corrupted Soul Sand, and two four-piece armor sets built from
 * ModArmorMaterials.STELLAR and AWAKENED_STELLAR. Every item gets the same m_41486_() property and
 * Rarity.EPIC, except the block item, which is RARE. The armor pieces differ only in
 * ArmorItem.Type, which sets the slot and which AwakenedStellarArmorItem branches on.
 * CreativeTabInit reads these fields to fill its tab.
 */
package com.calvotec.init;

import com.calvotec.item.AwakenedStellarArmorItem;
import com.calvotec.item.CosmosLanceItem;
import com.calvotec.item.DarkNetherStarItem;
import com.calvotec.item.FinalityStarItem;
import com.calvotec.item.ModArmorMaterials;
import com.calvotec.item.StellarArmorItem;
import com.calvotec.item.StellarCrossbowItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ItemInit {

    /**
     * Entries are only queued here. Forge fills the block registry before the item registry, which
     * is why the block item's supplier can call BlockInit.CORRUPTED_SOUL_SAND.get() inside its
     * lambda and not at class load.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "stellar_crucible");

    // Dark Nether Star
    public static final RegistryObject<Item> DARK_NETHER_STAR = ITEMS.register("dark_nether_star",
            () -> new DarkNetherStarItem(new Item.Properties()
                    .m_41487_(64)
                    .m_41486_()
                    .m_41497_(Rarity.EPIC)));

    // Finality Star
    public static final RegistryObject<Item> FINALITY_STAR = ITEMS.register("finality_star",
            () -> new FinalityStarItem(new Item.Properties()
                    .m_41487_(64)
                    .m_41486_()
                    .m_41497_(Rarity.EPIC)));

    // Stellar Crossbow
    public static final RegistryObject<Item> STELLAR_CROSSBOW = ITEMS.register("stellar_crossbow",
            () -> new StellarCrossbowItem(new Item.Properties()
                    .m_41503_(4096)
                    .m_41486_()
                    .m_41497_(Rarity.EPIC)));

    // Cosmos Lance
    public static final RegistryObject<Item> COSMOS_LANCE = ITEMS.register("cosmos_lance",
            () -> new CosmosLanceItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41486_()
                    .m_41497_(Rarity.EPIC)));

    // Corrupted Soul Sand block item
    public static final RegistryObject<Item> CORRUPTED_SOUL_SAND = ITEMS.register("corrupted_soul_sand",
            () -> new BlockItem(BlockInit.CORRUPTED_SOUL_SAND.get(), new Item.Properties()
                    .m_41486_()
                    .m_41497_(Rarity.RARE)));

    // Stellar armor set
    public static final RegistryObject<Item> STELLAR_HELMET = ITEMS.register("stellar_helmet",
            () -> new StellarArmorItem(ModArmorMaterials.STELLAR, ArmorItem.Type.HELMET,
                    new Item.Properties().m_41486_().m_41497_(Rarity.EPIC)));

    /**
     * Each piece repeats the helmet's pattern and changes only the registry name and
     * ArmorItem.Type. The two must agree, since the type alone decides which slot the piece is
     * worn in.
     */
    public static final RegistryObject<Item> STELLAR_CHESTPLATE = ITEMS.register("stellar_chestplate",
            () -> new StellarArmorItem(ModArmorMaterials.STELLAR, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().m_41486_().m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> STELLAR_LEGGINGS = ITEMS.register("stellar_leggings",
            () -> new StellarArmorItem(ModArmorMaterials.STELLAR, ArmorItem.Type.LEGGINGS,
                    new Item.Properties().m_41486_().m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> STELLAR_BOOTS = ITEMS.register("stellar_boots",
            () -> new StellarArmorItem(ModArmorMaterials.STELLAR, ArmorItem.Type.BOOTS,
                    new Item.Properties().m_41486_().m_41497_(Rarity.EPIC)));

    // ==================== AWAKENED STELLAR ARMOR SET ====================

    public static final RegistryObject<Item> AWAKENED_STELLAR_HELMET = ITEMS.register("awakened_stellar_helmet",
            () -> new AwakenedStellarArmorItem(ModArmorMaterials.AWAKENED_STELLAR, ArmorItem.Type.HELMET,
                    new Item.Properties().m_41486_().m_41497_(Rarity.EPIC)));

    /**
     * The awakened pieces use AwakenedStellarArmorItem, which keys its extras off the type passed
     * here. The HELMET piece gets the tick effects, and each type gets its own pair of tooltip
     * lines.
     */
    public static final RegistryObject<Item> AWAKENED_STELLAR_CHESTPLATE = ITEMS.register("awakened_stellar_chestplate",
            () -> new AwakenedStellarArmorItem(ModArmorMaterials.AWAKENED_STELLAR, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().m_41486_().m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> AWAKENED_STELLAR_LEGGINGS = ITEMS.register("awakened_stellar_leggings",
            () -> new AwakenedStellarArmorItem(ModArmorMaterials.AWAKENED_STELLAR, ArmorItem.Type.LEGGINGS,
                    new Item.Properties().m_41486_().m_41497_(Rarity.EPIC)));

    /**
     * Passing BOOTS here is what turns on the speed and step-height modifiers, which
     * AwakenedStellarArmorItem adds only when this piece is worn in the FEET slot.
     */
    public static final RegistryObject<Item> AWAKENED_STELLAR_BOOTS = ITEMS.register("awakened_stellar_boots",
            () -> new AwakenedStellarArmorItem(ModArmorMaterials.AWAKENED_STELLAR, ArmorItem.Type.BOOTS,
                    new Item.Properties().m_41486_().m_41497_(Rarity.EPIC)));
}
