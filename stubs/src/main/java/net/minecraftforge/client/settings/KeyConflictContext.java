// Stand-in for Forge 47 (Forge cannot be had here): only what the mod calls.
package net.minecraftforge.client.settings;

public enum KeyConflictContext { IN_GAME }
