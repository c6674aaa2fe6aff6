// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft;

public enum ChatFormatting {
    DARK_PURPLE, GOLD, GRAY, AQUA, RED, LIGHT_PURPLE, BOLD, ITALIC
}
