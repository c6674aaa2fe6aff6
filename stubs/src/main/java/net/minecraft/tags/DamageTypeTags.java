// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.tags;

import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

public class DamageTypeTags {
    /** is_fire */
    public static final TagKey<DamageType> f_268745_ = new TagKey<>(DamageTypes.f_268631_, DamageTypes.f_268468_);
    /** is_fall */
    public static final TagKey<DamageType> f_268549_ = new TagKey<>(DamageTypes.f_268671_);
}
