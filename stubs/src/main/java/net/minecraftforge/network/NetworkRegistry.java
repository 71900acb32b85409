// Stand-in for Forge's NetworkRegistry (host not available here): only the members this mod calls.
package net.minecraftforge.network;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    /** Every channel made, by name. */
    public static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    /** Client and server run the same mod here, so both ends offer this version; each side must accept it. */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
                                                 Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        String v = version.get();
        // Checked at creation here; Forge tests these only against the remote side's version when
        // connecting.
        if (!clientAcceptedVersions.test(v) || !serverAcceptedVersions.test(v)) {
            throw new IllegalStateException("Channel " + name + " refuses its own protocol version " + v);
        }
        if (CHANNELS.containsKey(name)) throw new IllegalStateException("Duplicate channel " + name);
        SimpleChannel channel = new SimpleChannel(name, v);
        CHANNELS.put(name, channel);
        return channel;
    }
}
