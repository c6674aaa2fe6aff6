// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private static final EntityType<Player> TYPE =
            EntityType.Builder.<Player>m_20704_(null, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("player");
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns(this);
    /** What the player was shown through m_5661_, in order. */
    public final List<Component> messages = new ArrayList<>();
    public int abilityUpdates;
    public boolean creative;
    public boolean spectator;

    protected Player(Level level) {
        super(TYPE, level);
    }

    @Override
    protected float eyeHeight() {
        return 1.62F;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    /**
     * Counts calls; the game instead sends the abilities to the client.
     */
    public void m_6885_() {
        abilityUpdates++;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }

    public boolean m_7500_() {
        return creative;
    }

    public boolean m_5833_() {
        return spectator;
    }

    /** The tick event around the living tick, then each held and worn item's own tick. */
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            if (stack.m_41619_()) continue;
            // The slot number passed is the equipment slot's ordinal, not the inventory index the
            // game passes, and only worn and held stacks are ticked, not the rest of the
            // inventory.
            stack.m_41720_().m_6883_(stack, m_9236_(), this, slot.ordinal(), slot == EquipmentSlot.MAINHAND);
            if (slot.ordinal() >= EquipmentSlot.FEET.ordinal()) stack.m_41720_().onArmorTick(stack, m_9236_(), this);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
