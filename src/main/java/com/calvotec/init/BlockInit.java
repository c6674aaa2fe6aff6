/*
 * Queues one block, Corrupted Soul Sand, on a Forge deferred register in the stellar_crucible
 * namespace. Its properties start from a vanilla Blocks entry and are then changed by the chained
 * calls.
 */
package com.calvotec.init;

import com.calvotec.block.CorruptedSoulSandBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlockInit {

    /**
     * Suppliers given to register run only once BLOCKS is attached to the mod event bus, so get()
     * on its entries fails before then.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "stellar_crucible");

    // Corrupted Soul Sand - hardness 2.5, blast resistance 1200
    public static final RegistryObject<Block> CORRUPTED_SOUL_SAND = BLOCKS.register("corrupted_soul_sand",
            () -> new CorruptedSoulSandBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50135_)
                    .m_60913_(2.5f, 1200.0f)
                    .m_60953_(state -> 9)));  // Light level 9
}
