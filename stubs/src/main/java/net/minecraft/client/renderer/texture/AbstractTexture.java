// Stand-in for Minecraft's AbstractTexture (host not available here): only the members this mod calls.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture {
}
