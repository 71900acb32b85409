// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal (host not available here): only the members this mod calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

/** A random stroll (the stand-in's world has no water to avoid). */
public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) { super(mob, speed); }
}
