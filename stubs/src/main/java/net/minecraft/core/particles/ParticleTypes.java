// Stand-in for Minecraft's ParticleTypes (host not available here): only the members this mod calls.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    /** SWEEP_ATTACK */
    public static final SimpleParticleType f_123766_ = simple("sweep_attack");
    /** END_ROD */
    public static final SimpleParticleType f_123810_ = simple("end_rod");
    /** ELECTRIC_SPARK */
    public static final SimpleParticleType f_175830_ = simple("electric_spark");

    private static SimpleParticleType simple(String name) { return new SimpleParticleType(new ResourceLocation(name)); }
}
