// Stand-in for Forge's ModLoader (host not available here): only the members this mod calls.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * FML's part: finds the mod by META-INF/mods.toml, constructs its @Mod class, registers its
 * @Mod.EventBusSubscriber classes, reads its configs and posts the mod-bus loading events. Once per JVM.
 * What was registered is kept on the event classes (RegisterKeyMappingsEvent.MAPPINGS, ...).
 */
public final class ModLoader {
    private static final EventBus MOD_BUS = new EventBus();
    private static final List<ModConfig> CONFIGS = new ArrayList<>();
    private static final List<Class<?>> SUBSCRIBERS = new ArrayList<>();
    private static String activeModId = "minecraft";
    private static String modId;
    private static Object modInstance;
    private static boolean loaded;
    private static Throwable failure;
    /** The vanilla classes whose static init registers their entries (vanilla's bootstrap). */
    private static final List<String> VANILLA_CONTENT = List.of("net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items",
            "net.minecraft.world.entity.EntityType", "net.minecraft.world.entity.ai.attributes.Attributes");

    private ModLoader() {}

    public static synchronized void loadMods() {
        if (failure != null) throw new IllegalStateException("Mod loading failed earlier", failure);
        if (loaded) return;
        loaded = true;
        try {
            load();
        } catch (RuntimeException | Error e) {
            failure = e;
            throw e;
        }
    }

    private static void load() {
        ClassLoader cl = ModLoader.class.getClassLoader();
        for (String holder : VANILLA_CONTENT) {
            try {
                Class.forName(holder, true, cl); // vanilla entries go into ForgeRegistries before the mod's
            } catch (ClassNotFoundException e) {
                // this stand-in has no such holder
            }
        }
        // Only the first META-INF/mods.toml on the classpath is used, and readModId takes only the
        // first modId line in it, so this stub loads a single mod, unlike Forge, which loads every
        // mod file and every mod entry it finds.
        URL toml = findModsToml(cl);
        modId = readModId(toml);
        List<Class<?>> classes = scanClasses(toml, cl);

        Class<?> modClass = null;
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) modClass = c;
        }
        if (modClass == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class next to " + toml);
        activeModId = modId;
        try {
            modInstance = modClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + modId, e.getCause() != null ? e.getCause() : e);
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modId))) continue;
            if (!Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(c);
            SUBSCRIBERS.add(c);
        }
        for (ModConfig config : CONFIGS) {
            Path file = Paths.get("config", config.getFileName());
            if (!Files.isRegularFile(file)) continue;
            try {
                config.getSpec().load(file);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
        for (IForgeRegistry<?> registry : ForgeRegistries.ALL) MOD_BUS.post(new RegisterEvent(registry));
        MOD_BUS.post(new EntityAttributeCreationEvent());
        MOD_BUS.post(new FMLCommonSetupEvent());
        // FMLClientSetupEvent and the client events after it (key mappings, entity renderers,
        // colour handlers) are posted here whatever FMLEnvironment.dist is, unlike Forge, which
        // fires them only on the physical client.
        MOD_BUS.post(new FMLClientSetupEvent());
        MOD_BUS.post(new RegisterKeyMappingsEvent());
        MOD_BUS.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        MOD_BUS.post(new EntityRenderersEvent.RegisterRenderers());
        MOD_BUS.post(new RegisterColorHandlersEvent.Item());
        for (ResourceKey<?> tab : creativeTabs()) MOD_BUS.post(new BuildCreativeModeTabContentsEvent(tab));
        activeModId = "minecraft";
    }

    /** The mod event bus (FMLJavaModLoadingContext.get().getModEventBus()). */
    public static IEventBus modBus() { return MOD_BUS; }

    /** For the client stand-in: posts a mod-bus event it owns the timing of (EntityRenderersEvent.AddLayers). */
    public static boolean postModEvent(Event event) { return MOD_BUS.post(event); }

    public static String modId() { return modId; }

    public static Object modInstance() { return modInstance; }

    /** The @Mod.EventBusSubscriber classes registered, by class name. */
    public static List<Class<?>> subscribers() { return Collections.unmodifiableList(SUBSCRIBERS); }

    public static List<ModConfig> configs() { return Collections.unmodifiableList(CONFIGS); }

    static String activeModId() { return activeModId; }

    static void addConfig(ModConfig config) { CONFIGS.add(config); }

    /**
     * The launcher's `config <section.key> <value>`: sets the value as that line in the config file would
     * (invalid or out-of-range text gives the default). Returns the value now in effect; unknown path throws.
     */
    public static String setConfig(String path, String value) {
        for (ModConfig config : CONFIGS) {
            if (config.getSpec().setFromString(path, value)) return String.valueOf(config.getSpec().getValues().get(path).get());
        }
        throw new IllegalArgumentException("Unknown config value: " + path);
    }

    private static URL findModsToml(ClassLoader cl) {
        try {
            Enumeration<URL> urls = cl.getResources("META-INF/mods.toml");
            if (!urls.hasMoreElements()) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
            return urls.nextElement();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readModId(URL toml) {
        try (InputStream in = toml.openStream()) {
            Matcher m = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) throw new IllegalStateException("No modId in " + toml);
            return m.group(1);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The classes of the classpath entry (directory or jar) holding mods.toml, loaded without initialising them. */
    private static List<Class<?>> scanClasses(URL toml, ClassLoader cl) {
        TreeSet<String> names = new TreeSet<>();
        try {
            if (toml.getProtocol().equals("jar")) {
                try (JarFile jar = new JarFile(Paths.get(((JarURLConnection) toml.openConnection()).getJarFileURL().toURI()).toFile())) {
                    jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class")).forEach(n -> names.add(n));
                }
            } else {
                Path root = Paths.get(toml.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    files.filter(p -> p.toString().endsWith(".class")).forEach(p -> names.add(root.relativize(p).toString().replace('\\', '/')));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot scan the mod at " + toml, e);
        }
        List<Class<?>> out = new ArrayList<>();
        for (String n : names) {
            if (n.endsWith("module-info.class") || n.endsWith("package-info.class")) continue;
            try {
                out.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, cl));
            } catch (ClassNotFoundException | LinkageError e) {
                // not loadable here: no annotations to read from it
            }
        }
        return out;
    }

    /** The vanilla creative tabs: CreativeModeTabs' static ResourceKey fields, in declaration order. */
    private static List<ResourceKey<?>> creativeTabs() {
        List<ResourceKey<?>> tabs = new ArrayList<>();
        for (Field f : CreativeModeTabs.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || f.getType() != ResourceKey.class) continue;
            try {
                f.setAccessible(true);
                tabs.add((ResourceKey<?>) f.get(null));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return tabs;
    }
}
