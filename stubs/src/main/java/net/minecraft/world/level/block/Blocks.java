// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    public static final Block f_50016_ = new Block(Properties.m_284310_().m_60910_()); // air
    public static final Block f_50080_ = new Block(Properties.m_284310_().m_60913_(50.0F, 1200.0F)); // obsidian
    public static final Block f_50135_ = new SoulSandBlock(Properties.m_284310_().m_60913_(0.5F, 0.5F)); // soul sand
    public static final Block f_50136_ = new Block(Properties.m_284310_().m_60913_(0.5F, 0.5F)); // soul soil
    public static final Block f_50257_ = new Block(Properties.m_284310_().m_60910_().m_60913_(-1.0F, 3600000.0F)); // end portal
    public static final Block f_50312_ = new Block(Properties.m_284310_().m_60913_(1.0F, 1.0F)); // wither skeleton skull
    public static final Block f_50313_ = new Block(Properties.m_284310_().m_60913_(1.0F, 1.0F)); // wither skeleton wall skull
    public static final Block f_50723_ = new Block(Properties.m_284310_().m_60913_(50.0F, 1200.0F)); // crying obsidian
}
