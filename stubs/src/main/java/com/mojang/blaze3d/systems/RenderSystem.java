// Stand-in for Minecraft's RenderSystem (host not available here): only the members this mod calls.
package com.mojang.blaze3d.systems;

import net.minecraft.client.renderer.ShaderInstance;

import java.util.function.Supplier;

/** Global render state, kept as plain fields (nothing is drawn). */
public class RenderSystem {
    public static boolean blend;
    public static float lineWidth = 1.0f;
    public static ShaderInstance shader;

    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    /**
     * Does nothing here; the game sets alpha blending.
     */
    public static void defaultBlendFunc() { }
    public static void lineWidth(float width) { lineWidth = width; }
    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier.get(); }
}
