package com.soldelia.victimpowers.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

/**
 * The toolkit the terminal UIs are drawn from: the blue palette, a solid
 * panel, a title bar, scanlines. One place, so the screens stay one family.
 */
public final class HackerStyle {

    // The design colours, before any recolouring.
    private static final int DESIGN_BLUE      = 0xFF36AAFF;
    private static final int DESIGN_CYAN      = 0xFF55FFFF;
    private static final int DESIGN_TEXT      = 0xFFB8F4FF;
    private static final int DESIGN_DIM       = 0xFF4F7A93;
    private static final int DESIGN_TITLE_BAR = 0xFF0B2236;
    private static final int DESIGN_SCANLINE  = 0x0C36AAFF;
    private static final int DESIGN_FAINT     = 0x5536AAFF;

    // The current shades, recoloured by refresh.
    public static int BLUE      = DESIGN_BLUE;
    public static int CYAN      = DESIGN_CYAN;
    public static int TEXT      = DESIGN_TEXT;
    public static int DIM       = DESIGN_DIM;
    /**
     * Error red is never recoloured, so errors read as red in any theme.
     */
    public static final int ERROR = 0xFFFF5555; // red stays red
    public static final int BACKGROUND = 0xF003080E;
    public static int TITLE_BAR = DESIGN_TITLE_BAR;
    public static int SCANLINE  = DESIGN_SCANLINE;
    public static int FAINT     = DESIGN_FAINT;

    /**
     * Re-derives every shade from the given colour, in place -- so a screen already open
     * follows without being reopened.
     */
    static void refresh(int rgb) {
        // Each shade is re-derived from its design colour rather than the current value, so
        // repeated refreshes do not compound.
        BLUE      = Recolor.shift(DESIGN_BLUE, rgb);
        CYAN      = Recolor.shift(DESIGN_CYAN, rgb);
        TEXT      = Recolor.shift(DESIGN_TEXT, rgb);
        DIM       = Recolor.shift(DESIGN_DIM, rgb);
        TITLE_BAR = Recolor.shift(DESIGN_TITLE_BAR, rgb);
        SCANLINE  = Recolor.shift(DESIGN_SCANLINE, rgb);
        FAINT     = Recolor.shift(DESIGN_FAINT, rgb);
    }

    /** Paints one hardcoded design colour in the player's own colour. */
    public static int tint(int designArgb) {
        // Uses the player's colour as it is now, not the values cached by refresh.
        return Recolor.shift(designArgb, ClientColors.mine().rgb());
    }

    /**
     * Draws a framed panel: dark fill, scanlines over it, a title bar, and a 1px border.
     *
     * @param hint right-aligned faint text in the title bar (e.g. "[Esc] close")
     */
    public static void drawPanel(GuiGraphics graphics, Font font, int x, int y, int width, int height,
                                 String title, String hint) {
        int x1 = x + width;
        int y1 = y + height;

        graphics.m_280509_(x, y, x1, y1, BACKGROUND);
        // Faint scanlines inside the panel below the title bar.
        for (int ly = y + 13; ly < y1; ly += 3) {
            graphics.m_280509_(x + 1, ly, x1 - 1, ly + 1, SCANLINE);
        }
        // Title bar.
        graphics.m_280509_(x, y, x1, y + 12, TITLE_BAR);
        graphics.m_280056_(font, title, x + 4, y + 2, CYAN, false);
        // The hint is right-aligned by subtracting its rendered width, 4 pixels in from the right
        // edge.
        graphics.m_280056_(font, hint, x1 - 4 - font.m_92895_(hint), y + 2, DIM, false);
        // Border.
        graphics.m_280637_(x, y, width, height, BLUE);
    }

    private HackerStyle() {}
}
