/*
 * Soul sand block that overrides a parent method given a random source, keeps everything the
 * parent does there, and adds an occasional rising particle above its top face.
 */
package com.calvotec.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoulSandBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class CorruptedSoulSandBlock extends SoulSandBlock {
    public CorruptedSoulSandBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_214162_(BlockState pState, Level pLevel, BlockPos pPos, RandomSource pRand) {
        // The parent runs first, so its own effects stay and the extra particle only adds to them.
        super.m_214162_(pState, pLevel, pPos, pRand);

        // 有一半几率在方块上方冒出缓缓上升的粒子
        if (pRand.m_188503_(2) == 0) {
            // The spawn point is random across the block's x and z span and 1.05 above its base,
            // just over the top face; the velocity is 0.05 straight up with no sideways drift.
            pLevel.m_7106_(ParticleTypes.f_123789_,
                    pPos.m_123341_() + pRand.m_188500_(),
                    pPos.m_123342_() + 1.05D,
                    pPos.m_123343_() + pRand.m_188500_(),
                    0, 0.05D, 0);
        }
    }
}
