/*
 * Adds glowing, spinning emblems to player models wearing stellar armour, and skips invisible
 * players. The angles and a size pulse come from the player's age plus the partial tick, so they
 * animate smoothly between ticks. A chest piece yields a counter-rotating halo with a star in
 * front of it on the chest, plus a single star on the back; a helmet yields a small star on the
 * face. Every emblem is a flat textured quad drawn at full brightness by renderFlatGlowingEmblem.
 */
package com.calvotec.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.calvotec.item.StellarArmorItem;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * 渲染层：在玩家胸前、后背和头上绘制旋转的星环与十字星图标。
 */
public class StellarArmorStarLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    // 星徽与光环的贴图路径
    private static final ResourceLocation STAR_EMBLEM_TEXTURE =
            new ResourceLocation("stellar_crucible", "textures/item/dark_nether_star.png");
    private static final ResourceLocation HALO_EMBLEM_TEXTURE =
            new ResourceLocation("stellar_crucible", "textures/item/finality_star.png");
    public StellarArmorStarLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player,
                       float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // 隐身状态下不渲染
        if (player.m_20145_()) return;

        // ✨ 核心动画计算
        float time = player.f_19797_ + partialTick;
        float spinAngle = time * 6.0F;          // 星徽的旋转
        float reverseSpin = -time * 4.0F;       // 胸前光环的反向旋转
        // The pulse swings between 0.92 and 1.08 over about 35 ticks. At time 10 the star turns
        // 60°, the halo turns -40° and the pulse is about 1.078, so the halo's half-size is
        // roughly 0.183.
        float pulse = 1.0F + Mth.m_14031_(time * 0.18F) * 0.08F; // 脉动律动，营造呼吸感

        // ==========================================
        // 处理胸甲和后背——悬浮双环
        // ==========================================
        if (player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof StellarArmorItem) {

            // 1. 前胸
            poseStack.m_85836_();
            // Applying the model part's transform first makes the emblem follow that part's pose.
            this.m_117386_().f_102810_.m_104299_(poseStack);

            poseStack.m_252880_(0.0F, 0.31F, -0.198F); // Z轴负方向为正胸
            // A nested save keeps the halo's rotation from carrying over to the star drawn next.
            poseStack.m_85836_();
            poseStack.m_252781_(Axis.f_252403_.m_252977_(reverseSpin + 45.0F));
            renderFlatGlowingEmblem(poseStack, buffer, HALO_EMBLEM_TEXTURE, 0.17F * pulse);
            poseStack.m_85849_();
            // Moves the star slightly in front of the halo so the two overlapping quads do not
            // flicker against each other.
            poseStack.m_252880_(0.0F, 0.0F, -0.004F);
            poseStack.m_252781_(Axis.f_252403_.m_252977_(spinAngle));
            renderFlatGlowingEmblem(poseStack, buffer, STAR_EMBLEM_TEXTURE, 0.14F * pulse);
            poseStack.m_85849_();

            // 2. 后背
            poseStack.m_85836_();
            this.m_117386_().f_102810_.m_104299_(poseStack);

            poseStack.m_252880_(0.0F, 0.31F, 0.198F); // Z轴正方向为后背
            // The quad's normal points along -Z, so it is turned half a circle to face out from
            // the back.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F)); // Y轴旋转以展示正确正面
            poseStack.m_252781_(Axis.f_252403_.m_252977_(-spinAngle)); // 与正面星反向旋转
            renderFlatGlowingEmblem(poseStack, buffer, STAR_EMBLEM_TEXTURE, 0.13F * pulse);
            poseStack.m_85849_();
        }

        // ==========================================
        // 处理头盔正面——十字闪光
        // ==========================================
        if (player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof StellarArmorItem) {
            poseStack.m_85836_();
            // Applies this model part's transform so the face star follows its pose.
            this.m_117386_().f_102808_.m_104299_(poseStack);

            poseStack.m_252880_(0.0F, -0.43F, -0.292F); // Z轴负方向为正脸

            poseStack.m_252781_(Axis.f_252403_.m_252977_(spinAngle));
            renderFlatGlowingEmblem(poseStack, buffer, STAR_EMBLEM_TEXTURE, 0.085F * pulse);

            poseStack.m_85849_();
        }
    }

    // ============================================
    // 底层渲染：绘制一张全亮的平面贴图
    // ============================================
    private static void renderFlatGlowingEmblem(PoseStack poseStack, MultiBufferSource buffer,
                                                ResourceLocation texture, float halfSize) {
        // A consumer is fetched for each emblem, since each call may pass a different texture.
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110458_(texture));
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix = pose.m_252922_();
        Matrix3f normal = pose.m_252943_();

        // U 取贴图整宽，V 只取顶部 1/8
        float minU = 0.0F;
        float maxU = 1.0F;
        float minV = 0.0F;
        float maxV = 0.125F;

        // The corners run (-,-), (-,+), (+,+), (+,-), forming a square of side twice halfSize in
        // the z = 0 plane; a halfSize of 0.14 gives a 0.28-wide quad.
        vertex(consumer, matrix, normal, -halfSize, -halfSize, 0.0F, minU, minV);
        vertex(consumer, matrix, normal, -halfSize,  halfSize, 0.0F, minU, maxV);
        vertex(consumer, matrix, normal,  halfSize,  halfSize, 0.0F, maxU, maxV);
        vertex(consumer, matrix, normal,  halfSize, -halfSize, 0.0F, maxU, minV);
    }

    private static void vertex(VertexConsumer consumer, Matrix4f matrix, Matrix3f normal,
                               float x, float y, float z, float u, float v) {
        // Opaque white leaves the texture's colours unchanged.
        consumer.m_252986_(matrix, x, y, z)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880) // 全黑夜依旧发出 15 级最大光照，绝对明亮
                .m_252939_(normal, 0.0F, 0.0F, -1.0F)
                .m_5752_();
    }
}
