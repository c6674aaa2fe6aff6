// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls; it draws nothing.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.KeyConflictContext;

/** A key binding: whoever plays the keys sets it down and counts its clicks. */
public class KeyMapping {
    private final String name;
    private final InputConstants.Type type;
    private final int keyCode;
    private final String category;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.type = type;
        this.keyCode = keyCode;
        this.category = category;
    }

    public String m_90860_() { return name; }
    public String m_90858_() { return category; }
    public int getKeyCode() { return keyCode; }

    public boolean m_90857_() {
        return down;
    }

    public void m_7249_(boolean down) {
        if (down && !this.down) clickCount++;
        this.down = down;
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
