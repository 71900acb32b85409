package com.soldelia.victimpowers.client;

import com.soldelia.victimpowers.color.HackerColor;
import com.soldelia.victimpowers.network.PacketHandler;
import com.soldelia.victimpowers.network.SetHackerColorC2SPacket;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The colour picker: a grid of swatches in the hacker panel style. Clicking one applies it
 * locally and tells the server.
 */
public class ColorScreen extends Screen {
    private static final int COLUMNS = 3;
    private static final int CELL_WIDTH = 66;
    private static final int CELL_HEIGHT = 32;
    private static final int SWATCH = 16;
    private static final int PANEL_WIDTH = 210;

    private static final HackerColor[] COLORS = HackerColor.values();
    /**
     * Ceiling division: with 9 colours and 3 columns this gives 3 rows; a partial last row still
     * counts as a row.
     */
    private static final int ROWS = (COLORS.length + COLUMNS - 1) / COLUMNS;
    /**
     * 18 pixels leave room for the title bar above the grid; the bottom 16 hold the footer line.
     */
    private static final int PANEL_HEIGHT = 18 + ROWS * CELL_HEIGHT + 16;

    private int panelX;
    private int panelY;

    public ColorScreen() {
        super(Component.m_237113_("Change Colour"));
    }

    @Override
    protected void m_7856_() {
        // Recomputed on every init, including resizes, so the panel stays centred; cells are
        // derived from it rather than stored.
        panelX = (this.f_96543_ - PANEL_WIDTH) / 2;
        panelY = (this.f_96544_ - PANEL_HEIGHT) / 2;
    }

    private int cellX(int index) { return panelX + 6 + (index % COLUMNS) * CELL_WIDTH; }
    private int cellY(int index) { return panelY + 18 + (index / COLUMNS) * CELL_HEIGHT; }

    /** Which cell the cursor is over, or -1. */
    private int cellAt(double mouseX, double mouseY) {
        for (int i = 0; i < COLORS.length; i++) {
            // Half-open bounds, so a point on a shared edge belongs to exactly one cell.
            if (mouseX >= cellX(i) && mouseX < cellX(i) + CELL_WIDTH
                    && mouseY >= cellY(i) && mouseY < cellY(i) + CELL_HEIGHT) return i;
        }
        return -1;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int cell = cellAt(mouseX, mouseY);
        // Only the left button picks; with no local player there is no UUID to record the colour
        // under, so the click falls through.
        if (button == 0 && cell >= 0 && this.f_96541_.f_91074_ != null) {
            HackerColor chosen = COLORS[cell];
            // Applied locally right away, without waiting for the server.
            ClientColors.set(this.f_96541_.f_91074_.m_20148_(), chosen);
            PacketHandler.CHANNEL.sendToServer(new SetHackerColorC2SPacket(chosen));
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        HackerStyle.drawPanel(graphics, this.f_96547_, panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT, "VICTIM://colour", "[Esc] done");

        HackerColor mine = ClientColors.mine();
        int hovered = cellAt(mouseX, mouseY);

        for (int i = 0; i < COLORS.length; i++) {
            HackerColor choice = COLORS[i];
            int cx = cellX(i);
            int cy = cellY(i);

            if (i == hovered) graphics.m_280509_(cx + 1, cy + 1, cx + CELL_WIDTH - 1, cy + CELL_HEIGHT - 1, HackerStyle.FAINT);

            int swatchX = cx + 25;
            int swatchY = cy + 3;
            drawSwatch(graphics, choice, swatchX, swatchY);

            // Outline: white for the current colour, black otherwise.
            boolean current = choice == mine;
            // The outline sits 2 pixels outside the swatch on every side, hence the +4 on width
            // and height.
            graphics.m_280637_(swatchX - 2, swatchY - 2, SWATCH + 4, SWATCH + 4, current ? 0xFFFFFFFF : 0xFF000000);

            graphics.m_280137_(this.f_96547_, choice.label(), cx + 33, cy + SWATCH + 6, current ? 0xFFFFFFFF : HackerStyle.DIM);
        }

        graphics.m_280137_(this.f_96547_, "Black stays black. Light Blue is the original.",
                panelX + PANEL_WIDTH / 2, panelY + PANEL_HEIGHT - 12, HackerStyle.DIM);

        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    // Swatches use each colour's fixed RGB with alpha forced opaque.
    private static void drawSwatch(GuiGraphics graphics, HackerColor color, int x, int y) {
        if (color != HackerColor.RAINBOW) {
            // OR with 0xFF000000 forces full alpha whatever the top byte of rgb() holds.
            graphics.m_280509_(x, y, x + SWATCH, y + SWATCH, 0xFF000000 | color.rgb());
            return;
        }
        // The rainbow swatch is drawn as one-pixel columns sampling the animated rainbow.
        long now = Util.m_137550_();
        for (int col = 0; col < SWATCH; col++) {
            // Each column samples the rainbow 375 ms ahead of the one to its left, so the 16
            // columns span 6 seconds of the cycle and the bands shift with the clock.
            graphics.m_280509_(x + col, y, x + col + 1, y + SWATCH, 0xFF000000 | HackerColor.rainbowAt(now + col * 375L));
        }
    }

    @Override
    public boolean m_7043_() {
        // Returning false keeps the game running while the picker is open.
        return false;
    }
}
