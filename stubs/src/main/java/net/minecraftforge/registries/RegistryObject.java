// Stand-in for Forge 47 (Forge cannot be had here): only what the mod calls.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/** Resolves only once its registry has fired. */
public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    /** An entry that Forge itself registers before any mod. */
    public static <T> RegistryObject<T> of(T value) {
        RegistryObject<T> object = new RegistryObject<>(new ResourceLocation("forge", value.toString()));
        object.bind(value);
        return object;
    }

    public ResourceLocation getId() {
        return id;
    }

    void bind(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }
}
