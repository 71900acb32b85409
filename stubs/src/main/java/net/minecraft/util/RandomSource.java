// Stand-in for Minecraft's RandomSource (host not available here): only the members this mod calls.
package net.minecraft.util;

import java.util.Random;

/** A source of random numbers. */
public class RandomSource {
    private final Random random;

    private RandomSource(Random random) { this.random = random; }

    /** create: randomly seeded */
    public static RandomSource m_216327_() { return new RandomSource(new Random()); }

    /** nextDouble: [0, 1) */
    public double m_188500_() { return random.nextDouble(); }
    /** nextFloat: [0, 1) */
    public float m_188501_() { return random.nextFloat(); }
    /** nextInt(bound): [0, bound) */
    public int m_188503_(int bound) { return random.nextInt(bound); }
    /** nextGaussian */
    public double m_188583_() { return random.nextGaussian(); }
}
