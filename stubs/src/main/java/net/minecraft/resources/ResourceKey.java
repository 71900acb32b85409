// Stand-in for Minecraft's ResourceKey (host not available here): only the members this mod calls.
package net.minecraft.resources;

import java.util.HashMap;
import java.util.Map;

/** A typed name of a registry entry; interned, so keys compare with ==. */
public final class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> KEYS = new HashMap<>();
    private final ResourceLocation registry, location;

    private ResourceKey(ResourceLocation registry, ResourceLocation location) { this.registry = registry; this.location = location; }

    /** The key of a registry itself (its registry is minecraft:root). */
    public static <T> ResourceKey<T> createRegistryKey(ResourceLocation name) { return create(new ResourceLocation("root"), name); }

    public static <T> ResourceKey<T> create(ResourceKey<?> registry, ResourceLocation location) { return create(registry.location, location); }

    @SuppressWarnings("unchecked")
    private static synchronized <T> ResourceKey<T> create(ResourceLocation registry, ResourceLocation location) {
        return (ResourceKey<T>) KEYS.computeIfAbsent(registry + " / " + location, k -> new ResourceKey<>(registry, location));
    }

    public ResourceLocation location() { return location; }
    public ResourceLocation registry() { return registry; }
    public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
