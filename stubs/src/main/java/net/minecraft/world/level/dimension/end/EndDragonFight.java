// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.world.level.dimension.end;

public class EndDragonFight {
    private final boolean previouslyKilled;

    public EndDragonFight(boolean previouslyKilled) {
        this.previouslyKilled = previouslyKilled;
    }

    public boolean m_64099_() {
        return previouslyKilled;
    }
}
