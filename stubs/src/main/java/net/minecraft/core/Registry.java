// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.core;

/** Only a type parameter for registry keys; the entries are kept by the loader. */
public interface Registry<T> {
}
