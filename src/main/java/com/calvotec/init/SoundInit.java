/*
 * Registers three sound events through one helper, each identified as stellar_crucible:<name>,
 * such as stellar_crucible:vacuum_rupture.
 */
package com.calvotec.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SoundInit {

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "stellar_crucible");

    /**
     * These fields call registerSound, which uses SOUND_EVENTS, so SOUND_EVENTS must stay declared
     * above them. Static fields initialize top to bottom, and moving it below would leave it null
     * at this point.
     */
    public static final RegistryObject<SoundEvent> VACUUM_RUPTURE = registerSound("vacuum_rupture");

    public static final RegistryObject<SoundEvent> ENTROPY_SHIELD_SHATTER = registerSound("entropy_shield_shatter");

    public static final RegistryObject<SoundEvent> COSMOS_FORM_SHIFT = registerSound("cosmos_form_shift");

    private static RegistryObject<SoundEvent> registerSound(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("stellar_crucible", name)));
    }
}
