/*
 * Declares three key mappings and wires client-only handlers on two event buses. Mod-bus handlers
 * register the mappings, attach renderers to two entity types, and add the star layer to each
 * player skin model. Forge-bus handlers run every tick to stream the crossbow beam state to the
 * server. On each key event they turn presses into packets, including a Shift double-tap detector.
 * The detector and the beam flag keep their state in static fields that persist across calls.
 */
package com.calvotec.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.calvotec.init.EntityInit;
import com.calvotec.init.ItemInit;
import com.calvotec.item.StellarCrossbowItem;
import com.calvotec.network.DragonBreathPacket;
import com.calvotec.network.PacketHandler;
import com.calvotec.network.PhaseBlinkPacket;
import com.calvotec.network.StellarCrossbowBeamPacket;
import com.calvotec.network.SwitchCrossbowModePacket;
import com.calvotec.network.SwitchLanceFormPacket;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

public class KeyBindings {
    public static final String KEY_CATEGORY = "key.categories.stellar_crucible";
    public static final String KEY_DRAGON_BREATH = "key.stellar_crucible.dragon_breath";
    public static final String KEY_CROSSBOW_MODE = "key.stellar_crucible.crossbow_mode"; public static final String KEY_LANCE_FORM = "key.stellar_crucible.lance_form";

    /**
     * Default keys are Z, V and R; the IN_GAME context ties these bindings to normal play rather
     * than to open screens.
     */
    public static final KeyMapping DRAGON_BREATH_KEY = new KeyMapping(
            KEY_DRAGON_BREATH, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_Z, KEY_CATEGORY
    );

    public static final KeyMapping CROSSBOW_MODE_KEY = new KeyMapping(
            KEY_CROSSBOW_MODE, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_V, KEY_CATEGORY
    );

    public static final KeyMapping LANCE_FORM_KEY = new KeyMapping(
            KEY_LANCE_FORM, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_R, KEY_CATEGORY
    );

    @Mod.EventBusSubscriber(modid = "stellar_crucible", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModBusEvents {

        @SubscribeEvent
        public static void onKeyRegister(RegisterKeyMappingsEvent event) {
            event.register(DRAGON_BREATH_KEY);
            event.register(CROSSBOW_MODE_KEY);
            event.register(LANCE_FORM_KEY);
        }
        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Each constructor reference becomes a factory that is called with the renderer
            // context when renderers are built.
            event.registerEntityRenderer(EntityInit.CORRUPTED_WITHER.get(), CorruptedWitherRenderer::new);
            event.registerEntityRenderer(EntityInit.AUTONOMOUS_LANCE.get(), AutonomousLanceRenderer::new);
        }
        /**
         * 当游戏内的渲染器添加“图层”（外衣/装备）时触发
         */
        @SubscribeEvent
        public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
            for (String skinType : event.getSkins()) {
                // 给每种玩家皮肤模型加上星徽图层
                PlayerRenderer playerRenderer = event.getSkin(skinType);
                // Skin names without a player renderer are skipped instead of failing.
                if (playerRenderer != null) {
                    playerRenderer.m_115326_(new StellarArmorStarLayer(playerRenderer));
                }
            }
        }
    }

    @Mod.EventBusSubscriber(modid = "stellar_crucible", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientForgeEvents {

        // 用来记录上一次按 Shift 的系统时间戳（毫秒）
        private static long lastShiftPressTime = 0;
        // 防长按机制：用来记录上一次 Shift 是否按下了
        private static boolean wasShiftDown = false;

        // 用来记录上一帧是否正在持续按住星核弩模式1的左键
        private static boolean wasHoldingCrossbowLmb = false;
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            if (event.phase != TickEvent.Phase.END) return;

            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null || mc.f_91080_ != null) return; // 没有玩家或打开了界面(按E等)时不处理

            // 获取主副手的物品
            ItemStack stack = mc.f_91074_.m_21205_();
            // The main hand wins; the offhand is checked only when the main hand holds no stellar
            // crossbow, and if neither hand does, isCrossbowMode1 is false.
            if (!(stack.m_41720_() instanceof StellarCrossbowItem)) {
                stack = mc.f_91074_.m_21206_();
            }

            boolean isCrossbowMode1 = stack.m_41720_() instanceof StellarCrossbowItem
                    && StellarCrossbowItem.getMode(stack) == 1;

            // 获取 Minecraft 本体的当前按键绑定状态，获取攻击键是否按下
            boolean isHoldingLmb = mc.f_91066_.f_92096_.m_90857_();

            // While both conditions hold, a true packet goes out on every client tick, not just
            // once per press.
            if (isCrossbowMode1 && isHoldingLmb) {
                // 1. 只有在 模式1 且 持续按住攻击键时，才每 Tick 发送连续激光
                PacketHandler.sendToServer(new StellarCrossbowBeamPacket(true));
                wasHoldingCrossbowLmb = true;
            } else if (wasHoldingCrossbowLmb) { // 如果本帧根本没有持续按，但上一帧曾经按住了...（松开瞬间）
                // 2. 在松开鼠标的当前这一帧，发送一次 false，通知服务器“别发激光了，收枪”
                PacketHandler.sendToServer(new StellarCrossbowBeamPacket(false));
                // This branch also runs when the player changes item or mode while still holding
                // the key, because isCrossbowMode1 then turns false.
                wasHoldingCrossbowLmb = false;
            }
        }

        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {
            Minecraft mc = Minecraft.m_91087_();

            // All presses are ignored while a screen is open, including Shift for the double-tap.
            if (mc.f_91074_ == null || mc.f_91080_ != null) {
                return;
            }
            if (KeyBindings.DRAGON_BREATH_KEY.m_90859_()) {
                // Without the helmet in the head slot, the press sends nothing.
                if (mc.f_91074_.m_6844_(EquipmentSlot.HEAD).m_150930_(ItemInit.AWAKENED_STELLAR_HELMET.get())) {
                    PacketHandler.sendToServer(new DragonBreathPacket());
                }
            }
            if (KeyBindings.CROSSBOW_MODE_KEY.m_90859_()) {
                // Unlike the other keys, no item or armour is checked before sending.
                PacketHandler.sendToServer(new SwitchCrossbowModePacket());
            }
            if (KeyBindings.LANCE_FORM_KEY.m_90859_()) { PacketHandler.sendToServer(new SwitchLanceFormPacket());
            }
            boolean isShiftDown = mc.f_91066_.f_92090_.m_90857_();
            // 只在 Shift 从未按下变为按下的瞬间才尝试判定，避免长按连续触发
            if (isShiftDown && !wasShiftDown) {
                long currentTime = System.currentTimeMillis();
                // A stored time of zero marks no pending first tap, so the next press only records
                // a time. Presses at 1000 and 1250 ms differ by 250, which is within 300, and form
                // a double tap. At 1000 and 1400 the gap is 400, so the second press becomes a new
                // first tap.
                if (currentTime - lastShiftPressTime <= 300) {
                    // 判定成立，双击！检查是否穿着觉醒星辰护腿
                    if (mc.f_91074_.m_6844_(EquipmentSlot.LEGS).m_150930_(ItemInit.AWAKENED_STELLAR_LEGGINGS.get())) {
                        // 发送闪现数据包给服务器
                        PacketHandler.sendToServer(new PhaseBlinkPacket());
                        // 重置计时，防止紧接着的第三次按下再次触发
                        lastShiftPressTime = 0;
                    }
                } else {
                    // 判定为双击的第一击，记录按下时间
                    lastShiftPressTime = currentTime;
                }
            }

            // Stored on every key event, so the next event can tell a fresh Shift press from one
            // still held down.
            wasShiftDown = isShiftDown;
        }
    }
}
