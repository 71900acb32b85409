// Stand-in for Forge's IForgeRegistry (host not available here): only the members this mod calls.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** An ordered id <-> value registry. */
public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceKey<IForgeRegistry<V>> getRegistryKey();

    /** Stand-in only: puts an entry in (vanilla content by its owners; mod content through DeferredRegister). */
    void register(ResourceLocation id, V value);

    @Nullable
    ResourceLocation getKey(V value);

    @Nullable
    V getValue(ResourceLocation id);

    boolean containsKey(ResourceLocation id);

    boolean containsValue(V value);

    Set<ResourceLocation> getKeys();

    Collection<V> getValues();

    Set<Map.Entry<ResourceKey<V>, V>> getEntries();
}
