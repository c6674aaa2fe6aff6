/*
 * Wither renderer that keeps the parent's model and behaviour but swaps in its own texture and
 * ignores surrounding block light.
 */
package com.calvotec.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.WitherBossRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.boss.wither.WitherBoss;

public class CorruptedWitherRenderer extends WitherBossRenderer {

    // 腐化凋零的贴图
    private static final ResourceLocation CORRUPTED_WITHER_TEXTURE = new ResourceLocation("stellar_crucible", "textures/entity/wither/corrupted_wither.png");

    public CorruptedWitherRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
    }

    // 1. 替换贴图：使用腐化凋零的外貌
    @Override
    public ResourceLocation m_5478_(WitherBoss pEntity) {
        return CORRUPTED_WITHER_TEXTURE;
    }

    // 2. 方块光照等级固定返回满亮度(15)，不受环境明暗影响
    @Override
    protected int m_6086_(WitherBoss pEntity, BlockPos pPos) {
        // The position is never read, so a wither in darkness is lit as brightly as one in
        // daylight.
        return 15;
    }
}
