// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19591_ = new MobEffect(MobEffectCategory.BENEFICIAL); // slow falling
    public static final MobEffect f_19600_ = new MobEffect(MobEffectCategory.BENEFICIAL); // strength
    public static final MobEffect f_19605_ = new MobEffect(MobEffectCategory.BENEFICIAL); // regeneration
    public static final MobEffect f_19606_ = new MobEffect(MobEffectCategory.BENEFICIAL); // resistance
    public static final MobEffect f_19608_ = new MobEffect(MobEffectCategory.BENEFICIAL); // water breathing
    public static final MobEffect f_19611_ = new MobEffect(MobEffectCategory.BENEFICIAL); // night vision
    public static final MobEffect f_19615_ = new MobEffect(MobEffectCategory.HARMFUL); // wither
    public static final MobEffect f_19620_ = new MobEffect(MobEffectCategory.HARMFUL); // levitation
}
