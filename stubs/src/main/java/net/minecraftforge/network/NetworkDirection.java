// Stand-in for Forge 47 (Forge cannot be had here): only what the mod calls.
package net.minecraftforge.network;

public enum NetworkDirection { PLAY_TO_SERVER, PLAY_TO_CLIENT }
