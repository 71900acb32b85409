// Stand-in for Forge's RegisterEvent (host not available here): only the members this mod calls.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus once per registry (ForgeRegistries.ALL order) by the loader. */
public class RegisterEvent extends Event {
    private final IForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) { this.registry = registry; }

    public IForgeRegistry<?> getRegistry() { return registry; }

    public ResourceKey<? extends IForgeRegistry<?>> getRegistryKey() { return registry.getRegistryKey(); }
}
