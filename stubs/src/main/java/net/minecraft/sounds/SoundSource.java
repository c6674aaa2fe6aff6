// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.sounds;

public enum SoundSource { HOSTILE, PLAYERS, BLOCKS }
