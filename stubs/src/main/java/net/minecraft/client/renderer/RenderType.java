// Stand-in for Minecraft's RenderType (host not available here): only the members this mod calls.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A named render type; equal names are the same type. */
public class RenderType {
    private static final Map<String, RenderType> TYPES = new ConcurrentHashMap<>();
    public final String name;

    private RenderType(String name) { this.name = name; }

    public static RenderType named(String name) { return TYPES.computeIfAbsent(name, RenderType::new); }

    /** lines */
    public static RenderType m_110504_() { return named("lines"); }

    /** entityTranslucentEmissive */
    public static RenderType m_234338_(ResourceLocation texture) { return named("entity_translucent_emissive[" + texture + "]"); }

    /** entityCutoutNoCull */
    public static RenderType m_110458_(ResourceLocation texture) { return named("entity_cutout_no_cull[" + texture + "]"); }

    @Override public String toString() { return name; }
}
