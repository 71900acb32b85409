// Stand-in for Minecraft's TextureManager (host not available here): only the members this mod calls.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

import java.util.HashMap;
import java.util.Map;

/** Keeps registered textures by id. */
public class TextureManager {
    public final Map<ResourceLocation, AbstractTexture> textures = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();

    /** register (id, texture) */
    public void m_118495_(ResourceLocation id, AbstractTexture texture) { textures.put(id, texture); }

    /** register (name prefix, dynamic texture): minecraft:dynamic/<name>_<n> */
    public ResourceLocation m_118490_(String name, DynamicTexture texture) {
        int n = counters.merge(name, 1, Integer::sum);
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("minecraft", "dynamic/" + name + "_" + n);
        m_118495_(id, texture);
        return id;
    }

}
