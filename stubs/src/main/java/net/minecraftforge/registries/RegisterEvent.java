// Stand-in for Forge 47 (Forge cannot be had here): only what the mod calls.
package net.minecraftforge.registries;

import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

/** Fired once a registry, in Forge's order; each entry registered lands in the given map. */
public class RegisterEvent extends Event {
    private final ResourceKey<?> registryKey;
    private final Map<ResourceLocation, Object> entries;

    public RegisterEvent(ResourceKey<?> registryKey, Map<ResourceLocation, Object> entries) {
        this.registryKey = registryKey;
        this.entries = entries;
    }

    public ResourceKey<?> getRegistryKey() {
        return registryKey;
    }

    public void register(ResourceLocation name, Object value) {
        entries.put(name, value);
    }
}
