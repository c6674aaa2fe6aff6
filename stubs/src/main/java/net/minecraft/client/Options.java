// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls; it draws nothing.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.KeyConflictContext;

public class Options {
    public final KeyMapping f_92096_ = new KeyMapping("key.attack", KeyConflictContext.IN_GAME, InputConstants.Type.MOUSE, 0, "key.categories.gameplay");
    public final KeyMapping f_92090_ = new KeyMapping("key.sneak", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, 340, "key.categories.movement");
}
