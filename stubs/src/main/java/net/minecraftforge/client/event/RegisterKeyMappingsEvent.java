// Stand-in for Forge's RegisterKeyMappingsEvent (host not available here): only the members this mod calls.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

/** Mod bus, posted once by the loader; the client's options add MAPPINGS to their key mappings. */
public class RegisterKeyMappingsEvent extends Event {
    /** Key mappings mods registered, in order. */
    public static final List<KeyMapping> MAPPINGS = new ArrayList<>();

    public void register(KeyMapping mapping) { MAPPINGS.add(mapping); }
}
