// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls; it draws nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    /** The game's shared buffers: here every vertex goes nowhere. */
    class BufferSource implements MultiBufferSource, VertexConsumer {
        @Override public VertexConsumer m_6299_(RenderType type) { return this; }
        @Override public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) { return this; }
        @Override public VertexConsumer m_6122_(int red, int green, int blue, int alpha) { return this; }
        @Override public VertexConsumer m_7421_(float u, float v) { return this; }
        @Override public VertexConsumer m_86008_(int overlay) { return this; }
        @Override public VertexConsumer m_85969_(int light) { return this; }
        @Override public VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) { return this; }
        @Override public void m_5752_() {}

        public void m_109911_() {
        }
    }
}
