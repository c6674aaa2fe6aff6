/*
 * Registers one creative-mode tab in the stellar_crucible namespace. Its icon is the Cosmos Lance,
 * and its contents are the mod's thirteen items from ItemInit, grouped as stars, weapons, the
 * block, then both armor sets.
 */
package com.calvotec.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class CreativeTabInit {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "stellar_crucible");

    /**
     * The icon and the contents are given as lambdas so that ItemInit's entries are looked up only
     * when the game asks for them. Resolving them while this class loads would fail, because the
     * items are not yet registered then.
     */
    public static final RegistryObject<CreativeModeTab> STELLAR_TAB = CREATIVE_MODE_TABS.register("stellar_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ItemInit.COSMOS_LANCE.get()))
                    .m_257941_(Component.m_237115_("creativetab.stellar_crucible.stellar_tab"))
                    .m_257501_((parameters, output) -> {
                        // Stars
                        output.m_246326_(ItemInit.DARK_NETHER_STAR.get());
                        // Each output call adds one item, and items show in the tab in call order,
                        // so a new item goes at the spot where it should appear. An item left out
                        // here is still registered but does not appear in the tab.
                        output.m_246326_(ItemInit.FINALITY_STAR.get());
                        // Weapons
                        output.m_246326_(ItemInit.STELLAR_CROSSBOW.get());
                        output.m_246326_(ItemInit.COSMOS_LANCE.get());
                        // Block
                        output.m_246326_(ItemInit.CORRUPTED_SOUL_SAND.get());
                        // Stellar armor
                        output.m_246326_(ItemInit.STELLAR_HELMET.get());
                        output.m_246326_(ItemInit.STELLAR_CHESTPLATE.get());
                        output.m_246326_(ItemInit.STELLAR_LEGGINGS.get());
                        output.m_246326_(ItemInit.STELLAR_BOOTS.get());
                        // Awakened stellar armor
                        output.m_246326_(ItemInit.AWAKENED_STELLAR_HELMET.get());
                        output.m_246326_(ItemInit.AWAKENED_STELLAR_CHESTPLATE.get());
                        output.m_246326_(ItemInit.AWAKENED_STELLAR_LEGGINGS.get());
                        output.m_246326_(ItemInit.AWAKENED_STELLAR_BOOTS.get());
                    })
                    .m_257652_());
}
