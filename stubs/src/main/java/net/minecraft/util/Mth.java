// Stand-in for Minecraft's Mth (host not available here): only the members this mod calls.
package net.minecraft.util;

/**
 * Static math helpers that callers use for trigonometry, rounding, clamping, interpolation and
 * colour conversion; in this stub, sin calls Math.sin directly, unlike Minecraft, which reads a
 * precomputed lookup table, so results can differ slightly.
 */
public class Mth {
    /** sin */
    public static float m_14031_(float a) { return (float) Math.sin(a); }
    /** sqrt */
    public static float m_14116_(float v) { return (float) Math.sqrt(v); }
    /** floor */
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    /** ceil */
    public static int m_14165_(double v) { return (int) Math.ceil(v); }
    /** clamp(int) */
    public static int m_14045_(int v, int min, int max) { return v < min ? min : Math.min(v, max); }
    /** clamp(double) */
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    /** atan2 */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    /** lerp(double): start + t * (end - start) */
    public static double m_14139_(double t, double start, double end) { return start + t * (end - start); }
    /** lerp(float) */
    public static float m_14179_(float t, float start, float end) { return start + t * (end - start); }
    /** hsvToRgb: hue 0..1 (wraps), saturation and value 0..1, gives 0xRRGGBB */
    public static int m_14169_(float hue, float saturation, float value) {
        float h = (hue - (float) Math.floor(hue)) * 6f;
        int sector = (int) h % 6;
        float f = h - (int) h;
        float p = value * (1 - saturation), q = value * (1 - f * saturation), t = value * (1 - (1 - f) * saturation);
        float r, g, b;
        switch (sector) {
            case 0 -> { r = value; g = t; b = p; }
            case 1 -> { r = q; g = value; b = p; }
            case 2 -> { r = p; g = value; b = t; }
            case 3 -> { r = p; g = q; b = value; }
            case 4 -> { r = t; g = p; b = value; }
            default -> { r = value; g = p; b = q; }
        }
        return channel(r) << 16 | channel(g) << 8 | channel(b);
    }

    private static int channel(float c) { return Math.max(0, Math.min(255, (int) (c * 255f))); }
}
