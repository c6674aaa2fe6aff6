// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** Sounds play nothing here; each constant only has to exist. */
public class SoundEvents {
    /**
     * Each location uses the field's own name as its path rather than the game's sound name, so
     * none of them matches a sound of the game.
     */
    public static final SoundEvent f_11679_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11679_"));
    public static final SoundEvent f_11894_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11894_"));
    public static final SoundEvent f_11896_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11896_"));
    public static final SoundEvent f_11852_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11852_"));
    public static final SoundEvent f_215771_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_215771_"));
    public static final SoundEvent f_11739_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11739_"));
    public static final SoundEvent f_12513_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_12513_"));
    public static final SoundEvent f_12520_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_12520_"));
    public static final SoundEvent f_12376_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_12376_"));
    public static final SoundEvent f_12563_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_12563_"));
    public static final SoundEvent f_11757_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11757_"));
    public static final SoundEvent f_11913_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11913_"));
    public static final SoundEvent f_215769_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_215769_"));
    public static final SoundEvent f_12558_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_12558_"));
    public static final SoundEvent f_11983_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11983_"));
    public static final SoundEvent f_12521_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_12521_"));
}
