// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.util;

public interface RandomSource {
    int m_188503_(int bound);

    double m_188500_();
}
