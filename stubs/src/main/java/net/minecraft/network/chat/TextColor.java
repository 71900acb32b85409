// Stand-in for Minecraft's TextColor (host not available here): only the members this mod calls.
package net.minecraft.network.chat;

/** An RGB text colour. */
public record TextColor(int getValue) {
    public static TextColor fromRgb(int rgb) { return new TextColor(rgb & 0xFFFFFF); }
}
