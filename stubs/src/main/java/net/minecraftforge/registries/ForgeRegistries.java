// Stand-in for Forge 47 (Forge cannot be had here): only what the mod calls.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Plain ResourceKeys here; Forge's fields are IForgeRegistry objects, its keys in
 * ForgeRegistries.Keys.
 */
public class ForgeRegistries {
    public static final ResourceKey<Registry<Block>> BLOCKS = key("block");
    public static final ResourceKey<Registry<Item>> ITEMS = key("item");
    public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPES = key("entity_type");
    public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENTS = key("sound_event");

    private static <T> ResourceKey<Registry<T>> key(String name) {
        return new ResourceKey<>(new ResourceLocation("minecraft", name));
    }
}
