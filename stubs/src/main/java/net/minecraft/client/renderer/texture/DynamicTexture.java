// Stand-in for Minecraft's DynamicTexture (host not available here): only the members this mod calls.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

/** A texture made from an image in memory. */
public class DynamicTexture extends AbstractTexture {
    private final NativeImage pixels;

    public DynamicTexture(NativeImage pixels) { this.pixels = pixels; }

}
