package com.soldelia.victimpowers.client;

import com.soldelia.victimpowers.color.HackerColor;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/** Recolours pixels and power icons from the default hacker colour to a chosen one. */
public final class Recolor
{
    /**
     * Recolouring to this colour is treated as the identity in both shift and texture.
     */
    private static final int DEFAULT_RGB = HackerColor.DEFAULT.rgb();

    /** Number of hue steps icon colours are snapped to, so only a few recoloured
     *  textures are cached. */
    private static final int ICON_HUES = 72;

    /**
     * This cache is never evicted. Hue snapping keeps the number of keys per icon bounded by hue
     * steps times the distinct saturation and value pairs.
     */
    private static final Map<String, ResourceLocation> ICONS = new HashMap<>();

    /** Recolours one ARGB pixel: hue from the target, saturation scaled relative to the
     *  design's, value multiplied. Alpha is kept; the default colour changes nothing. */
    public static int shift(int argb, int target)
    {
        target &= 0xFFFFFF;
        if (target == DEFAULT_RGB) return argb;

        float[] pic = hsv(argb);
        float[] want = hsv(target);

        // Scales saturation against a design saturation of 0.79 and caps it at 1. For example, a
        // pixel at 0.79 with a target of 0.5 gives 0.5.
        float saturation = Math.min(1.0F, pic[1] * want[1] / 0.79F);

        // Only the alpha byte is carried over. RGB comes wholly from the new HSV.
        return (argb & 0xFF000000) | Mth.m_14169_(want[0], saturation, pic[2] * want[2]);
    }

    public static float red(int rgb) { return ((rgb >> 16) & 0xFF) / 255F; }
    public static float green(int rgb) { return ((rgb >> 8) & 0xFF) / 255F; }
    public static float blue(int rgb) { return (rgb & 0xFF) / 255F; }

    /** The texture recoloured to the target colour, its hue SNAPPED to the nearest of
     *  {@link #ICON_HUES} steps (saturation/value kept). Cached per snapped colour. */
    public static ResourceLocation texture(ResourceLocation original, int target)
    {
        target &= 0xFFFFFF;
        if (target == DEFAULT_RGB) return original;

        float[] want = hsv(target);
        // The modulo folds a rounded hue of 72 back to 0, since hue 1.0 equals hue 0.
        int hue = Math.round(want[0] * ICON_HUES) % ICON_HUES;
        int snapped = Mth.m_14169_(hue / (float) ICON_HUES, want[1], want[2]);

        // The key combines the texture and the snapped colour, so each icon gets its own entry per
        // colour.
        return ICONS.computeIfAbsent(original + "#" + snapped, k -> load(original, snapped));
    }

    private static ResourceLocation load(ResourceLocation original, int target)
    {
        Minecraft mc = Minecraft.m_91087_();
        try (InputStream stream = mc.m_91098_().m_215595_(original))
        {
            // pixel-for-pixel transform, written into a fresh native image
            try (NativeImage source = NativeImage.m_85058_(stream))
            {
                NativeImage copy = new NativeImage(source.m_84982_(), source.m_85084_(), false);
                for (int y = 0; y < source.m_85084_(); y++)
                {
                    for (int x = 0; x < source.m_84982_(); x++)
                    {
                        int abgr = source.m_84985_(x, y);                 // native pixels are ABGR
                        // Swaps the red and blue bytes to convert ABGR to ARGB. Alpha and green
                        // stay in place.
                        int argb = (abgr & 0xFF00FF00) | ((abgr >> 16) & 0xFF) | ((abgr & 0xFF) << 16);
                        int painted = shift(argb, target);
                        // The same swap in reverse, because the copy also stores ABGR.
                        copy.m_84988_(x, y, (painted & 0xFF00FF00) | ((painted >> 16) & 0xFF) | ((painted & 0xFF) << 16));
                    }
                }
                // The texture name is used as a prefix, so each registration gets a distinct
                // location.
                return mc.m_91097_().m_118490_("victimpowers_recolor", new DynamicTexture(copy));
            }
        }
        catch (IOException ignored)
        {
            // fall back to the uncoloured texture
            return original;
        }
    }

    /** RGB to HSV, each in 0..1. */
    private static float[] hsv(int rgb)
    {
        float r = red(rgb), g = green(rgb), b = blue(rgb);
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float chroma = max - min;

        float hue;
        // Grey pixels have no hue, so they get 0.
        if (chroma == 0) hue = 0;
        else if (max == r) hue = ((g - b) / chroma) / 6F;
        else if (max == g) hue = (2 + (b - r) / chroma) / 6F;
        else hue = (4 + (r - g) / chroma) / 6F;
        // The red branch can give a negative hue, for example when b > g. It is wrapped into 0..1.
        if (hue < 0) hue += 1F;

        // Black gives saturation 0, which avoids dividing by zero.
        return new float[]{ hue, max == 0 ? 0 : chroma / max, max };
    }

    private Recolor() {}
}
