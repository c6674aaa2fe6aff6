// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class SoulSandBlock extends Block {
    public SoulSandBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
