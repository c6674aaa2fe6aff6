// Stand-in for Forge 47 (Forge cannot be had here): only what the mod calls.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    void register(Object target);

    boolean post(Event event);
}
