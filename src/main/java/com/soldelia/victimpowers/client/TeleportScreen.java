/*
 * Presents a centred panel with three coordinate fields and a GO button, and sends the chosen
 * target to the server as a teleport request. Setup lays the fields out from the panel origin and
 * seeds them with the player's floored position. Enter or a left click on GO runs go, which reads
 * each axis through parse and then either reports the first bad axis or sends the packet and
 * closes the screen. Drawing paints the frames and hints, lets the base class draw the edit boxes
 * over them, and then draws the button.
 */
package com.soldelia.victimpowers.client;

import com.soldelia.victimpowers.network.PacketHandler;
import com.soldelia.victimpowers.network.TeleportC2SPacket;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import org.lwjgl.glfw.GLFW;

/** 3D teleport: X, Y and Z fields, go. */
public class TeleportScreen extends Screen {

    private static final int PANEL_WIDTH = 210;
    private static final int PANEL_HEIGHT = 104;

    private static final int FIELD_WIDTH = 60;
    private static final int FIELD_HEIGHT = 15;
    private static final int FIELD_GAP = 9;
    private static final int GO_WIDTH = 60;
    private static final int GO_HEIGHT = 16;
    private static final String[] AXES = {"X", "Y", "Z"};

    private final EditBox[] fields = new EditBox[3];
    private int panelX;
    private int panelY;

    /** Set when the typed values will not parse; cleared as soon as the player edits anything again. */
    @Nullable private String error;

    public TeleportScreen() {
        super(Component.m_237113_("Teleport"));
    }

    @Override
    protected void m_7856_() {
        panelX = (f_96543_ - PANEL_WIDTH) / 2;
        panelY = (f_96544_ - PANEL_HEIGHT) / 2;

        Player player = f_96541_.f_91074_;
        double[] here = player != null
                ? new double[]{player.m_20185_(), player.m_20186_(), player.m_20189_()}
                : new double[3];

        for (int i = 0; i < 3; i++) {
            // When the screen is built again, each new box takes over the old box's text, so typed
            // values survive; only the first build fills in the player's floored position.
            String text = fields[i] != null ? fields[i].m_94155_() : String.valueOf(Mth.m_14107_(here[i]));
            EditBox box = new EditBox(f_96547_, fieldX(i) + 4, fieldY() + 4, FIELD_WIDTH - 8, 9, Component.m_237113_(AXES[i]));
            box.m_94182_(false);
            box.m_94199_(16);
            box.m_94202_(HackerStyle.CYAN);
            // Only digits, '.', '~', '+' and '-' can be typed, so text such as "1-2" still gets
            // through here and is rejected later by parse.
            box.m_94153_(s -> s.matches("[0-9.~+-]*"));
            box.m_94144_(text);
            // Any edit clears the error, so a stale message never outlives the text that caused
            // it.
            box.m_94151_(s -> error = null);
            fields[i] = m_142416_(box);
        }
        m_264313_(fields[0]);
    }

    private int fieldX(int axis) {
        // Columns step 69 pixels: X starts at panelX+6, Y at +75 and Z at +144, and Z's right edge
        // at +204 leaves the same 6-pixel margin as the left side of the 210-wide panel.
        return panelX + 6 + axis * (FIELD_WIDTH + FIELD_GAP);
    }

    private int fieldY() {
        return panelY + 8 + 9 + 12;
    }

    private int goX() {
        return panelX + (PANEL_WIDTH - GO_WIDTH) / 2;
    }

    private int goY() {
        // With a 104-high panel, the button's top sits at panelY+80, 8 pixels above the bottom
        // edge.
        return panelY + PANEL_HEIGHT - GO_HEIGHT - 8;
    }

    private boolean overGo(double mouseX, double mouseY) {
        return mouseX >= goX() && mouseX < goX() + GO_WIDTH && mouseY >= goY() && mouseY < goY() + GO_HEIGHT;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            go();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0 && overGo(mouseX, mouseY)) {
            go();
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    private void go() {
        Player player = f_96541_.f_91074_;
        if (player == null) return;

        double[] here = {player.m_20185_(), player.m_20186_(), player.m_20189_()};
        double[] target = new double[3];
        for (int i = 0; i < 3; i++) {
            // Only X and Z (i != 1) snap to the block centre; Y is always used exactly as typed.
            Double value = parse(fields[i].m_94155_(), here[i], i != 1);
            // Parsing stops at the first axis that fails, naming it and moving focus to its field,
            // so nothing is sent unless all three axes parse.
            if (value == null) {
                error = AXES[i] + " needs to be a number (or ~ for where you are)";
                m_7522_(fields[i]);
                return;
            }
            target[i] = value;
        }

        PacketHandler.CHANNEL.sendToServer(new TeleportC2SPacket(target[0], target[1], target[2]));
        m_7379_();
    }

    /**
     * A {@code ~} alone means "stay here" and {@code ~n} is relative to where you are. With {@code blockCentre} set, a
     * number without a decimal point lands on the block centre ({@code 100} becomes 100.5); one with a decimal point is
     * taken as typed.
     */
    @Nullable
    private static Double parse(String raw, double here, boolean blockCentre) {
        String s = raw.trim();
        try {
            if (s.startsWith("~")) {
                String offset = s.substring(1);
                // "~" gives the current position, "~-3" gives the position minus 3 and "~+2" gives
                // it plus 2; relative values are never shifted to the block centre.
                return here + (offset.isEmpty() ? 0 : Double.parseDouble(offset));
            }
            // Because this check comes after the '~' check, a blank field fails instead of meaning
            // "here".
            if (s.isEmpty()) return null;
            double value = Double.parseDouble(s);
            // For X or Z, "100" becomes 100.5 and "-7" becomes -6.5, while "100.0" stays 100.0.
            return blockCentre && !s.contains(".") ? value + 0.5 : value;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partial) {
        m_280273_(gfx);
        HackerStyle.drawPanel(gfx, f_96547_, panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT, "VICTIM://teleport", "[Esc] cancel");

        for (int i = 0; i < 3; i++) {
            int x = fieldX(i);
            int y = fieldY();
            gfx.m_280056_(f_96547_, AXES[i], x + 1, y - 11, HackerStyle.DIM, false);
            // The black fill is drawn before super.render below draws the edit boxes, so the typed
            // text lands on top of the fill and is not hidden by it.
            gfx.m_280509_(x, y, x + FIELD_WIDTH, y + FIELD_HEIGHT, 0xFF000000);
            gfx.m_280637_(x, y, FIELD_WIDTH, FIELD_HEIGHT,
                    fields[i].m_93696_() ? HackerStyle.CYAN : HackerStyle.FAINT);
        }

        Player player = f_96541_.f_91074_;
        if (player != null) {
            gfx.m_280056_(f_96547_, "You: " + Mth.m_14107_(player.m_20185_()) + ", " + Mth.m_14107_(player.m_20186_())
                            + ", " + Mth.m_14107_(player.m_20189_()),
                    panelX + 6, fieldY() + FIELD_HEIGHT + 5, HackerStyle.DIM, false);
        }

        String tip = "~ = here";
        gfx.m_280056_(f_96547_, tip, panelX + PANEL_WIDTH - 6 - f_96547_.m_92895_(tip), fieldY() + FIELD_HEIGHT + 5,
                HackerStyle.DIM, false);

        if (error != null) {
            gfx.m_280137_(f_96547_, error, panelX + PANEL_WIDTH / 2, goY() - 12, HackerStyle.ERROR);
        }

        super.m_88315_(gfx, mouseX, mouseY, partial);

        boolean hovered = overGo(mouseX, mouseY);
        // The button is drawn after super.render so that it stays on top of everything else.
        gfx.m_280509_(goX(), goY(), goX() + GO_WIDTH, goY() + GO_HEIGHT,
                hovered ? HackerStyle.FAINT : 0xFF000000);
        gfx.m_280637_(goX(), goY(), GO_WIDTH, GO_HEIGHT, hovered ? HackerStyle.CYAN : HackerStyle.BLUE);
        gfx.m_280137_(f_96547_, "GO", goX() + GO_WIDTH / 2, goY() + 4,
                hovered ? 0xFFFFFFFF : HackerStyle.CYAN);
    }

    @Override
    public boolean m_7043_() {
        // Keeps the game running while the screen is open.
        return false;
    }
}
