// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceKey;

/** A tag with its members written in: the stand-in has no data packs to read them from. */
public class TagKey<T> {
    private final Set<ResourceKey<T>> members;

    @SafeVarargs
    public TagKey(ResourceKey<T>... members) {
        this.members = Set.of(members);
    }

    public boolean contains(ResourceKey<T> key) {
        return members.contains(key);
    }
}
