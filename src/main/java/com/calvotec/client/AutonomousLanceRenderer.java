/*
 * Draws the lance entity as an item model of the lance item instead of a custom mesh. The pose is
 * turned to the entity's interpolated facing, enlarged, and lit at a fixed level, then restored
 * before the base renderer runs.
 */
package com.calvotec.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.calvotec.entity.AutonomousLanceEntity;
import com.calvotec.init.ItemInit;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class AutonomousLanceRenderer extends EntityRenderer<AutonomousLanceEntity> {

    private final ItemRenderer itemRenderer;
    /**
     * Built once per renderer and reused for every lance drawn, so no stack is created per frame.
     */
    private final ItemStack lanceStack;

    public AutonomousLanceRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
        this.lanceStack = new ItemStack(ItemInit.COSMOS_LANCE.get());
    }

    @Override
    public void m_7392_(AutonomousLanceEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();

        // 物品模型默认朝侧面绘制，调整朝向使其直冲前方
        float visualYaw = Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0F;
        // Each angle blends its previous and current value by partialTicks so motion stays smooth
        // between ticks; a yaw of 10 then 20 at 0.5 blends to 15, which becomes -75 after the
        // offset.
        float visualPitch = Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_()) - 45.0F;

        // Yaw is applied before pitch; swapping the two rotations would tilt the lance about a
        // different axis.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(visualYaw));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(visualPitch));

        poseStack.m_85841_(1.65F, 1.65F, 1.65F);

        // A constant light value replaces packedLight, so the lance looks equally bright in dark
        // and lit places.
        this.itemRenderer.m_269128_(this.lanceStack, ItemDisplayContext.FIXED, 15728880, OverlayTexture.f_118083_, poseStack, buffer, entity.m_9236_(), entity.m_19879_());

        // Restoring here lets the base renderer draw with the unrotated, unscaled pose.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(AutonomousLanceEntity entity) {
        return InventoryMenu.f_39692_;
    }
}
