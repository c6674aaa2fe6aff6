// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.end.EndDragonFight;

public class ServerLevel extends Level {
    private final EndDragonFight dragonFight;

    public ServerLevel(ResourceKey<Level> dimension, @Nullable EndDragonFight dragonFight) {
        super(dimension, false);
        this.dragonFight = dragonFight;
    }

    @Nullable
    public EndDragonFight m_8586_() {
        return dragonFight;
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return all(ServerPlayer.class);
    }

    @Nullable
    public Entity m_8791_(UUID id) {
        for (Entity e : all(Entity.class)) {
            if (e.m_20148_().equals(id)) return e;
        }
        return null;
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        // Sends nothing and returns the requested count; the game returns how many players it sent
        // the particles to.
        return count;
    }

    /** One game tick: the time advances, then each entity still in the level ticks. */
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        // The supplier is ignored here, and the game's other per-tick work is absent.
        gameTime++;
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_213877_()) e.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
    }
}
