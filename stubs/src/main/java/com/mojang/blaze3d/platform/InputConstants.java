// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls; it draws nothing.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYSYM, MOUSE }
}
