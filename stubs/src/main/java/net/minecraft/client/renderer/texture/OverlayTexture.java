// Stand-in for Minecraft's OverlayTexture (host not available here): only the members this mod calls.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** NO_OVERLAY: packed overlay coordinates (0, 10) */
    public static final int f_118083_ = 10 << 16;
}
