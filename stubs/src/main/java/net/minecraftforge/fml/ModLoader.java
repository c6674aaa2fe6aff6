// Stand-in for Forge 47 (Forge cannot be had here): the loader, doing what Forge does at start.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Loads the mods on the class path (the roots that hold a META-INF/mods.toml) once per run: builds
 * each @Mod class with its mod bus in place, registers the event subscribers, fires the registries
 * in Forge's order, the attribute creation and, on a client, the key, renderer and layer events.
 */
public class ModLoader {
    /**
     * Only these five registries fire in this stub, while Forge posts RegisterEvent for every
     * registry, so a DeferredRegister for any other registry never makes its entries.
     */
    private static final List<ResourceKey<?>> REGISTRY_ORDER = List.of(
            ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.SOUND_EVENTS, Registries.f_279569_);

    private static Dist loadedAs;
    /** Every registry's entries, in registration order. */
    public static final Map<ResourceKey<?>, Map<ResourceLocation, Object>> REGISTRIES = new LinkedHashMap<>();
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    public static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new LinkedHashMap<>();
    public static final Map<String, PlayerRenderer> SKINS = new LinkedHashMap<>();

    public static synchronized void load(Dist dist) {
        if (loadedAs != null) {
            if (loadedAs != dist) throw new IllegalStateException("Already loaded as " + loadedAs);
            return;
        }
        loadedAs = dist;
        List<Class<?>> classes = modClasses();
        List<IEventBus> modBuses = new ArrayList<>();
        // Mods are built one at a time on this thread, in class-name order; Forge sorts them by
        // dependencies and constructs them in parallel.
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null) continue;
            IEventBus modBus = new EventBus();
            modBuses.add(modBus);
            Language.m_128107_().load(mod.value());
            FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
            construct(type);
            for (Class<?> subscriber : classes) {
                Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                // A subscriber with no modid is skipped here, since the empty default never equals
                // a mod id; Forge takes an empty modid to mean the mod being loaded.
                if (annotation == null || !annotation.modid().equals(mod.value())) continue;
                if (!Arrays.asList(annotation.value()).contains(dist)) continue;
                (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
            }
            FMLJavaModLoadingContext.set(null);
        }
        for (ResourceKey<?> key : REGISTRY_ORDER) {
            Map<ResourceLocation, Object> entries = REGISTRIES.computeIfAbsent(key, k -> new LinkedHashMap<>());
            modBuses.forEach(bus -> bus.post(new RegisterEvent(key, entries)));
        }
        modBuses.forEach(bus -> bus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS)));
        if (dist == Dist.CLIENT) {
            SKINS.put("default", new PlayerRenderer(new EntityRendererProvider.Context()));
            SKINS.put("slim", new PlayerRenderer(new EntityRendererProvider.Context()));
            modBuses.forEach(bus -> bus.post(new RegisterKeyMappingsEvent(KEY_MAPPINGS)));
            modBuses.forEach(bus -> bus.post(new EntityRenderersEvent.RegisterRenderers(RENDERERS)));
            modBuses.forEach(bus -> bus.post(new EntityRenderersEvent.AddLayers(SKINS)));
        }
    }

    private static void construct(Class<?> type) {
        try {
            type.getConstructor().newInstance();
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException runtime) throw runtime;
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The classes of every class path root that holds a mods.toml, sorted by name. */
    private static List<Class<?>> modClasses() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<String> names = new ArrayList<>();
        try {
            for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                URI uri = toml.toURI();
                if (uri.getScheme().equals("jar")) {
                    try (FileSystem jar = FileSystems.newFileSystem(uri, Map.of())) {
                        collectClassNames(jar.getPath("/"), names);
                    }
                } else {
                    collectClassNames(Path.of(uri).getParent().getParent(), names);
                }
            }
            List<Class<?>> classes = new ArrayList<>();
            for (String name : names.stream().sorted().toList()) {
                classes.add(Class.forName(name, false, loader));
            }
            return classes;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void collectClassNames(Path root, List<String> names) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            files.filter(f -> f.toString().endsWith(".class")).forEach(f -> {
                String relative = root.relativize(f).toString();
                names.add(relative.substring(0, relative.length() - ".class".length()).replace(f.getFileSystem().getSeparator(), "."));
            });
        }
    }

    /** Loads the mods as a client and prints what they registered. */
    public static void main(String[] args) {
        load(Dist.CLIENT);
        REGISTRIES.forEach((key, entries) -> {
            System.out.println(key.m_135782_().m_135815_() + " (" + entries.size() + "):");
            entries.forEach((name, value) -> {
                System.out.println("  " + name);
                if (value instanceof CreativeModeTab tab) {
                    System.out.println("    title: " + tab.m_40786_().getString());
                    for (ItemStack stack : tab.m_261235_()) {
                        System.out.println("    - " + nameOf(stack));
                    }
                }
            });
        });
        for (SimpleChannel channel : NetworkRegistry.CHANNELS) {
            System.out.println("network channel " + channel.getName() + " (" + channel.getMessages().size() + " messages):");
            channel.getMessages().forEach((type, message) ->
                    System.out.println("  " + message.id() + " " + type.getSimpleName() + " " + message.direction()));
        }
        System.out.println("key mappings (" + KEY_MAPPINGS.size() + "):");
        KEY_MAPPINGS.forEach(k -> System.out.println("  " + k.m_90860_() + " key " + k.getKeyCode() + " in " + k.m_90858_()));
        System.out.println("entity renderers (" + RENDERERS.size() + "):");
        RENDERERS.forEach((type, renderer) -> System.out.println("  " + type + " -> " + renderer.getClass().getName()));
        System.out.println("player skin layers:");
        SKINS.forEach((skin, renderer) -> renderer.layers().forEach(layer ->
                System.out.println("  " + skin + ": " + layer.getClass().getName())));
    }

    private static String nameOf(ItemStack stack) {
        return REGISTRIES.get(ForgeRegistries.ITEMS).entrySet().stream()
                .filter(e -> e.getValue() == stack.m_41720_())
                .map(e -> e.getKey().toString())
                .findFirst().orElse(stack.m_41720_().toString());
    }
}
