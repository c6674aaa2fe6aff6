// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls; it draws nothing.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;

public class BeaconRenderer {
    public static final ResourceLocation f_112102_ = new ResourceLocation("minecraft", "textures/entity/beacon_beam.png");
    /** The colours of the beams it was asked to draw, in order, where a test can read them. */
    public static final List<float[]> drawn = new ArrayList<>();

    /** Would draw a beam up the pose's Y axis: the stand-in draws nothing and keeps its colours. */
    public static void m_112184_(PoseStack poseStack, MultiBufferSource buffer, ResourceLocation texture, float partialTick,
                                 float textureScale, long gameTime, int yOffset, int height, float[] colors,
                                 float beamRadius, float glowRadius) {
        drawn.add(colors);
    }
}
