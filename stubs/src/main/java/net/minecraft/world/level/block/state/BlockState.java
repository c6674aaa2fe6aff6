// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.VoxelShape;

/** One state a block: the stand-in's blocks have no properties. */
public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public float m_60800_(Level level, BlockPos pos) {
        return block.properties().destroyTime;
    }

    public VoxelShape m_60812_(Level level, BlockPos pos) {
        return block.properties().hasCollision ? VoxelShape.BLOCK : VoxelShape.EMPTY;
    }

    public int m_60791_() {
        return block.properties().lightEmission.applyAsInt(this);
    }
}
