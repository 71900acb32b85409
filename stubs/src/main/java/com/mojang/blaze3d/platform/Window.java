// Stand-in for Minecraft's Window (host not available here): only the members this mod calls.
package com.mojang.blaze3d.platform;

/** The game window: only its GUI-scaled size matters here. */
public class Window {
    private final int guiWidth;
    private final int guiHeight;

    public Window(int guiWidth, int guiHeight) { this.guiWidth = guiWidth; this.guiHeight = guiHeight; }

    /** getGuiScaledWidth */
    public int m_85445_() { return guiWidth; }

    /** getGuiScaledHeight */
    public int m_85446_() { return guiHeight; }
}
