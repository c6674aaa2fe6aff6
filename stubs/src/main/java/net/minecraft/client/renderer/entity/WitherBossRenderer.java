// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls; it draws nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.boss.wither.WitherBoss;

public class WitherBossRenderer extends EntityRenderer<WitherBoss> {
    public WitherBossRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(WitherBoss entity) {
        return new ResourceLocation("minecraft", "textures/entity/wither/wither.png");
    }

    protected int m_6086_(WitherBoss entity, BlockPos pos) {
        return 0;
    }
}
