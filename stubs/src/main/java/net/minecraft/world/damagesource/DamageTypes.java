// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
    public static final ResourceKey<DamageType> f_268631_ = create("in_fire");
    public static final ResourceKey<DamageType> f_268468_ = create("on_fire");
    public static final ResourceKey<DamageType> f_268671_ = create("fall");
    public static final ResourceKey<DamageType> f_268444_ = create("wither");
    public static final ResourceKey<DamageType> f_268576_ = create("fly_into_wall");
    public static final ResourceKey<DamageType> f_268515_ = create("magic");
    public static final ResourceKey<DamageType> f_268530_ = create("indirect_magic");

    /**
     * These keys carry only a name; the game's keys also name the damage-type registry and are
     * interned.
     */
    private static ResourceKey<DamageType> create(String name) {
        return new ResourceKey<>(new ResourceLocation("minecraft", name));
    }
}
