// Stand-in for Forge 47 (Forge cannot be had here): only what the mod calls.
package net.minecraftforge.common;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    public static final RegistryObject<Attribute> STEP_HEIGHT_ADDITION =
            RegistryObject.of(new Attribute("forge.step_height", 0.0));
}
