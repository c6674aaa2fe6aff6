/*
 * Keeps a client-side list of short-lived beams and draws each one as a beacon-style beam from its
 * start point to its end point. addBeam appends an entry. The client tick handler counts every
 * entry down once per tick and drops it at zero. The render handler walks the same static list
 * every frame, after particles. Because the list is copy-on-write, adding or removing entries
 * never disturbs a loop that is already walking it.
 */
package com.calvotec.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BeaconRenderer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "stellar_crucible", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientBeamRenderer {

    // 🌟 我们自己维护的一个独立激光渲染列表
    private static class ActiveBeam {
        final Vec3 start;
        final Vec3 end;
        final int beamType; // 0 = 星云紫, 1 = 青色, 其他 = 深空黑
        /**
         * Remaining lifetime in client ticks; the only mutable field, lowered by the tick handler.
         */
        int ticksLeft;

        ActiveBeam(Vec3 start, Vec3 end, int beamType, int ticksLeft) {
            this.start = start;
            this.end = end;
            this.beamType = beamType;
            this.ticksLeft = ticksLeft;
        }
    }

    /**
     * Shared by addBeam, the tick handler and the render handler; each loop over it sees a
     * snapshot taken when the loop began.
     */
    private static final List<ActiveBeam> ACTIVE_BEAMS = new CopyOnWriteArrayList<>();

    // 🌟 供外部调用的全局接口
    public static void addBeam(Vec3 start, Vec3 end, int beamType, int durationTicks) {
        // A duration of 1 lasts one tick end. A duration of 0 or less is dropped at the next tick
        // end, though a frame rendered before then still draws it.
        ACTIVE_BEAMS.add(new ActiveBeam(start, end, beamType, durationTicks));
    }

    // ================= 倒数计时事件 =================
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // 只在 tick 末尾（END）阶段倒数并移除到期的光束
        if (event.phase != TickEvent.Phase.END) return;

        Iterator<ActiveBeam> it = ACTIVE_BEAMS.iterator();
        while (it.hasNext()) {
            ActiveBeam beam = it.next();
            beam.ticksLeft--;
            if (beam.ticksLeft <= 0) {
                // The list is used for removal rather than the iterator because a copy-on-write
                // iterator walks a snapshot. ActiveBeam keeps identity equality, so only this
                // entry is removed.
                ACTIVE_BEAMS.remove(beam);
            }
        }
    }

    // ================= 真实的 3D 渲染事件 =================
    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // 在粒子之后渲染
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;
        if (ACTIVE_BEAMS.isEmpty()) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        Vec3 camPos = event.getCamera().m_90583_();
        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource.BufferSource bufferSource = mc.m_91269_().m_110104_();

        // 视觉旋转相位
        long gameTime = mc.f_91073_.m_46467_();
        float partialTick = event.getPartialTick();

        for (ActiveBeam beam : ACTIVE_BEAMS) {
            Vec3 diff = beam.end.m_82546_(beam.start);
            double length = diff.m_82553_();
            // Beams shorter than 0.1 blocks are skipped, which also avoids normalizing a near-zero
            // vector.
            if (length < 0.1) continue;

            Vec3 dir = diff.m_82541_();
            poseStack.m_85836_();

            // 1. 移动到光束起点相对于相机的位置
            poseStack.m_85837_(beam.start.f_82479_ - camPos.f_82479_, beam.start.f_82480_ - camPos.f_82480_, beam.start.f_82481_ - camPos.f_82481_);

            // 2. 将 Y 轴旋转到光束方向
            Quaternionf rotation = new Quaternionf().rotationTo(new Vector3f(0, 1, 0), new Vector3f((float)dir.f_82479_, (float)dir.f_82480_, (float)dir.f_82481_));
            // The beacon helper draws upward along Y, so this rotation maps +Y onto the beam's
            // direction.
            poseStack.m_252781_(rotation);

            // 3. 标准的 beam 中心对齐底座中心
            poseStack.m_85837_(-0.5, 0, -0.5);

            // The helper takes a whole-number height, so the length is rounded up: a 2.3-block
            // beam is drawn 3 long.
            int beamLength = Math.max(1, (int) Math.ceil(length));

            // 4. 根据光束类型选择颜色和粗细
            if (beam.beamType == 0) {
                // 紫色: [0.75f, 0.25f, 1.0f]
                float[] color = {0.75f, 0.25f, 1.0f};
                // The last two floats are the inner and outer beam radii; the cyan type uses the
                // widest pair.
                BeaconRenderer.m_112184_(poseStack, bufferSource, BeaconRenderer.f_112102_, partialTick, 1.0F, gameTime, 0, beamLength, color, 0.16F, 0.22F);
            } else if (beam.beamType == 1) {
                // 青色: [0.35f, 0.85f, 1.0f]
                float[] color = {0.35f, 0.85f, 1.0f};
                BeaconRenderer.m_112184_(poseStack, bufferSource, BeaconRenderer.f_112102_, partialTick, 1.0F, gameTime, 0, beamLength, color, 0.28F, 0.38F);
            } else {
                // 深空：偏深沉的暗色光束，几乎看不见
                float[] blackCore = {0.03F, 0.01F, 0.06F};
                BeaconRenderer.m_112184_(poseStack, bufferSource, BeaconRenderer.f_112102_, partialTick, 1.0F, gameTime, 0, beamLength, blackCore, 0.18F, 0.26F);
            }

            poseStack.m_85849_();
        }

        // 5. 提交绘制
        bufferSource.m_109911_();
    }
}
