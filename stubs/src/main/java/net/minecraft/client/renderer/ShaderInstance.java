// Stand-in for Minecraft's ShaderInstance (host not available here): only the members this mod calls.
package net.minecraft.client.renderer;

/** A shader, known by name only. */
public class ShaderInstance {
    public final String name;

    public ShaderInstance(String name) { this.name = name; }
}
