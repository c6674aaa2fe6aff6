// Stand-in for Forge 47 (Forge cannot be had here): only what the mod calls.
package net.minecraftforge.event.level;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final Level level;
    private final BlockPos pos;

    public BlockEvent(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public Level getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    /** Posted after an entity placed a block, with the block already in the level. */
    public static class EntityPlaceEvent extends BlockEvent {
        private final BlockState placedBlock;
        private final Entity entity;

        public EntityPlaceEvent(Level level, BlockPos pos, BlockState placedBlock, @Nullable Entity entity) {
            super(level, pos);
            this.placedBlock = placedBlock;
            this.entity = entity;
        }

        public BlockState getPlacedBlock() {
            return placedBlock;
        }

        @Nullable
        public Entity getEntity() {
            return entity;
        }
    }
}
