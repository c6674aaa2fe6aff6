// Stand-in for Forge 47 (Forge cannot be had here): only what the mod calls.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
