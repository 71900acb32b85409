// Stand-in for Minecraft's ParticleType (host not available here): only the members this mod calls.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

/** A kind of particle, named by its id. */
public class ParticleType<T extends ParticleOptions> {
    private final ResourceLocation id;

    public ParticleType(ResourceLocation id) { this.id = id; }

    public ResourceLocation id() { return id; }
    public String toString() { return id.toString(); }
}
