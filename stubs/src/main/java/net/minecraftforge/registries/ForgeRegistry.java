// Stand-in for Forge's ForgeRegistry (host not available here): only the members this mod calls.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Entries in registration order; ids are unique, and a value has one id. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<IForgeRegistry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> idOf = new IdentityHashMap<>();

    public ForgeRegistry(ResourceKey<IForgeRegistry<V>> key) { this.key = key; }

    @Override public ResourceKey<IForgeRegistry<V>> getRegistryKey() { return key; }

    /**
     * This stub has no locked-registry check, unlike Forge, which throws when a registry is
     * changed after it has been frozen.
     */
    @Override
    public void register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration of " + id + " in " + key.location());
        if (idOf.containsKey(value)) throw new IllegalStateException("Value registered twice in " + key.location() + ": " + id + " and " + idOf.get(value));
        byId.put(id, value);
        idOf.put(value, id);
    }

    @Override public ResourceLocation getKey(V value) { return idOf.get(value); }

    /**
     * An unknown id gives null in this stub, while Forge's ForgeRegistry gives the registry's
     * default value, such as air for blocks and items.
     */
    @Override public V getValue(ResourceLocation id) { return byId.get(id); }

    @Override public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

    @Override public boolean containsValue(V value) { return idOf.containsKey(value); }

    @Override public Set<ResourceLocation> getKeys() { return java.util.Collections.unmodifiableSet(byId.keySet()); }

    @Override public Collection<V> getValues() { return java.util.Collections.unmodifiableCollection(byId.values()); }

    @Override
    public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
        Set<Map.Entry<ResourceKey<V>, V>> out = new LinkedHashSet<>();
        byId.forEach((id, v) -> out.add(Map.entry(ResourceKey.create(key, id), v)));
        return out;
    }

    @Override public Iterator<V> iterator() { return getValues().iterator(); }

    @Override public String toString() { return "Registry[" + key.location() + ", " + byId.size() + " entries]"; }
}
