// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;

/** Cooldowns counted in the owner's game ticks. */
public class ItemCooldowns {
    private final Player owner;
    private final Map<Item, Long> ends = new HashMap<>();

    public ItemCooldowns(Player owner) {
        this.owner = owner;
    }

    public boolean m_41519_(Item item) {
        return owner.m_9236_().m_46467_() < ends.getOrDefault(item, Long.MIN_VALUE);
    }

    public void m_41524_(Item item, int ticks) {
        ends.put(item, owner.m_9236_().m_46467_() + ticks);
    }
}
