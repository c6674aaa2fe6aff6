// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;

    public enum Axis { X, Y, Z }
}
