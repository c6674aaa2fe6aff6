/*
 * Loads the mod for the client side and checks what it registered. That covers the names in each
 * deferred register in order, the creative tab's contents and icon, and six network messages. It
 * also covers the boss's 1500 health at spawn, three key mappings in one category, the two entity
 * renderers, and one StellarArmorStarLayer on each player skin renderer.
 */
package com.calvotec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.calvotec.client.AutonomousLanceRenderer;
import com.calvotec.client.CorruptedWitherRenderer;
import com.calvotec.client.StellarArmorStarLayer;
import com.calvotec.init.EntityInit;
import com.calvotec.init.ItemInit;
import com.calvotec.network.PacketHandler;

import java.util.List;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadTest {

    /**
     * Keeps only each key's path, dropping the namespace, in the map's iteration order, so every
     * comparison against a list is order-sensitive.
     */
    private static List<String> names(Map<ResourceLocation, Object> entries) {
        return entries.keySet().stream().map(ResourceLocation::m_135815_).toList();
    }

    @Test
    void loadsTheModWithItsRegistrationsNetworkAndClientParts() {
        ModLoader.load(Dist.CLIENT);

        assertEquals(List.of("corrupted_soul_sand"), names(ModLoader.REGISTRIES.get(ForgeRegistries.BLOCKS)));
        List<String> items = List.of("dark_nether_star", "finality_star", "stellar_crossbow", "cosmos_lance", "corrupted_soul_sand",
                "stellar_helmet", "stellar_chestplate", "stellar_leggings", "stellar_boots", "awakened_stellar_helmet",
                "awakened_stellar_chestplate", "awakened_stellar_leggings", "awakened_stellar_boots");
        assertEquals(items, names(ModLoader.REGISTRIES.get(ForgeRegistries.ITEMS)));
        assertEquals(List.of("corrupted_wither", "autonomous_lance"), names(ModLoader.REGISTRIES.get(ForgeRegistries.ENTITY_TYPES)));
        assertEquals(List.of("vacuum_rupture", "entropy_shield_shatter", "cosmos_form_shift"),
                names(ModLoader.REGISTRIES.get(ForgeRegistries.SOUND_EVENTS)));
        assertEquals(List.of("stellar_tab"), names(ModLoader.REGISTRIES.get(Registries.f_279569_)));

        // The tab lists the 13 items in the order its display callback accepts them
        CreativeModeTab tab = (CreativeModeTab) ModLoader.REGISTRIES.get(Registries.f_279569_).values().iterator().next();
        Map<ResourceLocation, Object> registeredItems = ModLoader.REGISTRIES.get(ForgeRegistries.ITEMS);
        // Maps each displayed stack back to its registry name by finding its item by identity
        // among the registered values. orElseThrow fails the test if the tab shows an item that is
        // not registered.
        List<String> tabItems = tab.m_261235_().stream().map(ItemStack::m_41720_)
                .map(item -> registeredItems.entrySet().stream().filter(e -> e.getValue() == item).findFirst().orElseThrow().getKey().m_135815_())
                .toList();
        assertEquals(items, tabItems);
        // The stack from m_40787_ must hold the cosmos lance.
        assertEquals(ItemInit.COSMOS_LANCE.get(), tab.m_40787_().m_41720_());

        // The channel carries exactly six registered message types.
        assertEquals(6, PacketHandler.INSTANCE.getMessages().size());

        // The boss spawns with the attributes registered for its type
        assertEquals(1500.0F, EntityInit.CORRUPTED_WITHER.get().m_20615_(new ServerLevel(Level.f_46430_, null)).m_21233_());

        // Client parts
        assertEquals(List.of("key.stellar_crucible.dragon_breath Z", "key.stellar_crucible.crossbow_mode V", "key.stellar_crucible.lance_form R"),
                ModLoader.KEY_MAPPINGS.stream().map(k -> k.m_90860_() + " " + (char) k.getKeyCode()).toList());
        // All three mappings report the same single category.
        assertEquals(List.of("key.categories.stellar_crucible"), ModLoader.KEY_MAPPINGS.stream().map(KeyMapping::m_90858_).distinct().toList());
        assertInstanceOf(CorruptedWitherRenderer.class, ModLoader.RENDERERS.get(EntityInit.CORRUPTED_WITHER.get()));
        assertInstanceOf(AutonomousLanceRenderer.class, ModLoader.RENDERERS.get(EntityInit.AUTONOMOUS_LANCE.get()));
        // Both skin renderers, default then slim, exist, and each carries exactly one layer, which
        // must be the star layer.
        assertEquals(List.of("default", "slim"), List.copyOf(ModLoader.SKINS.keySet()));
        ModLoader.SKINS.values().forEach(renderer -> {
            assertEquals(1, renderer.layers().size());
            assertInstanceOf(StellarArmorStarLayer.class, renderer.layers().get(0));
        });
    }
}
