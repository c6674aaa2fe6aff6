// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    protected float progress = 1.0F;

    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
    }

    public float m_142717_() {
        return progress;
    }

    public void m_142711_(float progress) {
        this.progress = progress;
    }

    public BossEvent m_7003_(boolean darkenScreen) {
        return this;
    }

    public BossEvent m_7006_(boolean playMusic) {
        return this;
    }

    public enum BossBarColor { PURPLE }

    public enum BossBarOverlay { NOTCHED_10 }
}
