// Stand-in for Minecraft's TagKey (host not available here): only the members this mod calls.
package net.minecraft.tags;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** The name of a tag of one registry; which entries are in it is answered by the entries' is(TagKey). */
public record TagKey<T>(ResourceKey<?> registry, ResourceLocation location) {
    public static <T> TagKey<T> create(ResourceKey<?> registry, ResourceLocation location) { return new TagKey<>(registry, location); }

    public String toString() { return "TagKey[" + registry.location() + " / " + location + "]"; }
}
