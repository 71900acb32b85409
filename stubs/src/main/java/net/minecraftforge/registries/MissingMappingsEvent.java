// Stand-in for Forge's MissingMappingsEvent (host not available here): only the members this mod calls.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;

/** Ids a save names that are not registered; listeners decide per id (ignore, warn, fail, remap). */
public class MissingMappingsEvent extends Event {
    public enum Action { DEFAULT, IGNORE, WARN, FAIL, REMAP }

    private final IForgeRegistry<?> registry;
    private final List<Mapping<?>> mappings = new ArrayList<>();

    @SuppressWarnings({"rawtypes", "unchecked"})
    public MissingMappingsEvent(IForgeRegistry<?> registry, Collection<ResourceLocation> missingIds) {
        this.registry = registry;
        for (ResourceLocation id : missingIds) mappings.add(new Mapping(registry, id));
    }

    /** For the server: posts the event on MinecraftForge.EVENT_BUS for ids of one registry; read the result with getAllMappings / unhandled. */
    public static MissingMappingsEvent post(IForgeRegistry<?> registry, Collection<ResourceLocation> missingIds) {
        MissingMappingsEvent event = new MissingMappingsEvent(registry, missingIds);
        if (!missingIds.isEmpty()) MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    public ResourceKey<? extends IForgeRegistry<?>> getKey() { return registry.getRegistryKey(); }

    /** The missing ids of the given registry in the given namespace. */
    @SuppressWarnings("unchecked")
    public <T> List<Mapping<T>> getMappings(ResourceKey<? extends IForgeRegistry<T>> registryKey, String namespace) {
        List<Mapping<T>> out = new ArrayList<>();
        if ((Object) registryKey != registry.getRegistryKey()) return out;
        for (Mapping<?> m : mappings) if (m.getKey().getNamespace().equals(namespace)) out.add((Mapping<T>) m);
        return out;
    }

    @SuppressWarnings("unchecked")
    public <T> List<Mapping<T>> getAllMappings(ResourceKey<? extends IForgeRegistry<T>> registryKey) {
        List<Mapping<T>> out = new ArrayList<>();
        if ((Object) registryKey == registry.getRegistryKey()) for (Mapping<?> m : mappings) out.add((Mapping<T>) m);
        return out;
    }

    /** Ids no listener ignored, warned about or remapped (DEFAULT or FAIL): the load treats these as errors. */
    public List<ResourceLocation> unhandled() {
        List<ResourceLocation> out = new ArrayList<>();
        for (Mapping<?> m : mappings) if (m.getAction() == Action.DEFAULT || m.getAction() == Action.FAIL) out.add(m.getKey());
        return out;
    }

    public static class Mapping<T> {
        private final IForgeRegistry<T> registry;
        private final ResourceLocation key;
        private Action action = Action.DEFAULT;
        private T target;

        Mapping(IForgeRegistry<T> registry, ResourceLocation key) {
            this.registry = registry;
            this.key = key;
        }

        public ResourceLocation getKey() { return key; }

        public IForgeRegistry<T> getRegistry() { return registry; }

        public Action getAction() { return action; }

        public T getTarget() { return target; }

        public void ignore() { action = Action.IGNORE; }

        public void warn() { action = Action.WARN; }

        public void fail() { action = Action.FAIL; }

        public void remap(T target) {
            this.target = target;
            action = Action.REMAP;
        }
    }
}
