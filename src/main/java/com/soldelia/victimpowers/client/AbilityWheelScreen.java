package com.soldelia.victimpowers.client;

import com.soldelia.victimpowers.item.ModItems;
import com.soldelia.victimpowers.network.PacketHandler;
import com.soldelia.victimpowers.network.SummonWeaponC2SPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The power wheel: pick a power from the ring, or summon a weapon from the
 * row below it.
 */
public class AbilityWheelScreen extends Screen {

    private final Power[] powers = Power.available();
    /** The summoned weapon types, shown as their own row. */
    private static final byte[] SUMMONS = {SummonWeaponC2SPacket.SWORD, SummonWeaponC2SPacket.PICKAXE, SummonWeaponC2SPacket.AXE};
    private static final float RADIUS = 50f;
    /** Inside this radius around the centre no slice is hovered. */
    private static final float DEAD_ZONE = 18f;
    private static final int SUMMON_ROW_GAP = 14;
    private static final int COLOR_LABEL = 0xFFAAAAAA;

    /** While the open key is held, releasing it selects the hovered power. */
    private boolean openKeyHeld = true;
    private int hovered = -1;
    private int hoveredSummon = -1;

    public AbilityWheelScreen() {
        super(Component.m_237113_("Powers"));
    }

    /** Top-left y of the summon row. */
    private int summonRowY() {
        // The wheel radius, 11 for half a slot, then the row gap and 10 for the label, so the row
        // clears the bottom of the ring.
        return f_96544_ / 2 + (int) RADIUS + 11 + SUMMON_ROW_GAP + 10;
    }

    /** Top-left x of summon slot {@code i}, centred horizontally. */
    private int summonSlotX(int i) {
        // Each slot is 22 pixels wide with a 4-pixel gap, so three slots span 3*22 + 2*4 = 74 and
        // slot i starts 26*i to the right.
        int total = SUMMONS.length * 22 + (SUMMONS.length - 1) * 4;
        return f_96543_ / 2 - total / 2 + i * 26;
    }

    private int summonAt(double mouseX, double mouseY) {
        int y = summonRowY();
        for (int i = 0; i < SUMMONS.length; i++) {
            int x = summonSlotX(i);
            // The right and bottom edges are exclusive, so neighbouring slots 4 pixels apart never
            // both report a hit.
            if (mouseX >= x && mouseX < x + 22 && mouseY >= y && mouseY < y + 22) {
                return i;
            }
        }
        return -1;
    }

    private int sliceAt(double mouseX, double mouseY) {
        double dx = mouseX - f_96543_ / 2.0;
        double dy = mouseY - f_96544_ / 2.0;
        // Returns -1 inside the dead zone so a cursor resting at the centre selects nothing.
        if (dx * dx + dy * dy < DEAD_ZONE * DEAD_ZONE) return -1;
        double slice = 360.0 / powers.length;
        // atan2 with screen coords: 0° is east, increasing clockwise (down).
        double angle = Math.toDegrees(Math.atan2(dy, dx)) + 90.0; // 0° = north now
        // Adding half a slice centres each slice on its icon, and adding 360 keeps the value
        // positive before the modulo; with 4 powers, straight north gives 45/90 = slice 0.
        angle = (angle + slice / 2.0 + 360.0) % 360.0;
        return (int) (angle / slice);
    }

    private void updateHover(double mouseX, double mouseY) {
        hoveredSummon = summonAt(mouseX, mouseY);
        // The summon row wins over the ring, so only one of the two hover indexes is ever
        // non-negative.
        hovered = hoveredSummon >= 0 ? -1 : sliceAt(mouseX, mouseY);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            updateHover(mouseX, mouseY);
            if (hoveredSummon >= 0) { summon(hoveredSummon); return true; }
            if (hovered >= 0) { choose(hovered); return true; }
        }
        // Any other button, or a click over nothing, falls through to the default screen handling.
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // A second press of the open key closes the wheel.
        if (KeyBindings.ABILITY_WHEEL.m_90832_(keyCode, scanCode)) {
            // The first press is the one that opened the screen; only once the key has been
            // released does another press close it.
            if (!openKeyHeld) m_7379_();
            // The open key is always consumed here so the default handling never sees it.
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7920_(int keyCode, int scanCode, int modifiers) {
        if (KeyBindings.ABILITY_WHEEL.m_90832_(keyCode, scanCode)) {
            // After this release, a later press of the same key closes the wheel instead.
            openKeyHeld = false;
            if (hoveredSummon >= 0) { summon(hoveredSummon); return true; }
            if (hovered >= 0) { choose(hovered); return true; }
        }
        return super.m_7920_(keyCode, scanCode, modifiers);
    }

    private void choose(int index) {
        // The screen closes before the selection, so the choice applies with the wheel already
        // gone.
        m_7379_();
        ClientPowerState.select(powers[index]);
        playClick();
    }

    private void summon(int index) {
        m_7379_();
        // The summon is only requested; the server decides and creates the weapon.
        PacketHandler.CHANNEL.sendToServer(new SummonWeaponC2SPacket(SUMMONS[index]));
        playClick();
    }

    private static void playClick() {
        Minecraft.m_91087_().m_91106_()
                .m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0f));
    }

    /** How a summon appears in the row — the base weapon dyed the hacker's colour. */
    private static ItemStack summonStack(int index) {
        // Any other value falls back to the sword.
        Item item = switch (SUMMONS[index]) {
            case SummonWeaponC2SPacket.PICKAXE -> ModItems.HACKER_PICKAXE.get();
            case SummonWeaponC2SPacket.AXE -> ModItems.HACKER_AXE.get();
            default -> ModItems.HACKER_SWORD.get();
        };
        ItemStack stack = new ItemStack(item);
        ClientColors.mine().applyTo(stack);
        return stack;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        updateHover(mouseX, mouseY);

        Power selected = ClientPowerState.selected();
        int cx = f_96543_ / 2;
        int cy = f_96544_ / 2;

        for (int i = 0; i < powers.length; i++) {
            // Subtracting 90 degrees puts slot 0 at the top, the same origin that sliceAt uses.
            double slice = Math.toRadians(i * (360.0 / powers.length) - 90.0);
            // The -11 offset centres the 22-pixel slot on the point on the ring.
            int x = cx + (int) Math.round(Math.cos(slice) * RADIUS) - 11;
            int y = cy + (int) Math.round(Math.sin(slice) * RADIUS) - 11;

            PowerHud.drawSlot(graphics, x, y);
            powers[i].drawIcon(graphics, x + 3, y + 3);

            if (i == hovered) {
                // Hover is recomputed from the mouse every frame, so the highlight follows the
                // cursor even without any mouse events.
                AbstractContainerScreen.m_280359_(graphics, x + 3, y + 3, 0);
            }
            if (powers[i] == selected) {
                PowerHud.drawSelectionFrame(graphics, x + 3, y + 3);
            }
        }

        // Centre readout: the current selection.
        graphics.m_280137_(f_96547_, "Selected", cx, cy - 9, COLOR_LABEL);
        graphics.m_280137_(f_96547_, selected.label(), cx, cy + 1, HackerStyle.CYAN);

        // Summon row — weapons dyed the holder's colour.
        int rowY = summonRowY();
        graphics.m_280137_(f_96547_, "Summon", cx, rowY - 11, COLOR_LABEL);
        for (int i = 0; i < SUMMONS.length; i++) {
            int x = summonSlotX(i);
            PowerHud.drawSlot(graphics, x, rowY);
            graphics.m_280480_(summonStack(i), x + 3, rowY + 3);
            if (i == hoveredSummon) {
                AbstractContainerScreen.m_280359_(graphics, x + 3, rowY + 3, 0);
            }
        }

        // Usage hint below the row.
        Component useKey = KeyBindings.USE_POWER.m_90863_();
        graphics.m_280653_(f_96547_,
                Component.m_237113_("Pick a power, then press ").m_7220_(useKey).m_130946_(" to use it"),
                cx, rowY + 28, COLOR_LABEL);

        // Widgets are drawn after the wheel, and tooltips after the widgets, so tooltips sit on
        // top of everything.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);

        if (hoveredSummon >= 0) {
            graphics.m_280557_(f_96547_,
                    Component.m_237113_("Summon ").m_7220_(summonStack(hoveredSummon).m_41786_()),
                    mouseX, mouseY);
        } else if (hovered >= 0) {
            graphics.m_280557_(f_96547_, Component.m_237113_(powers[hovered].label()), mouseX, mouseY);
        }
    }

    @Override
    public boolean m_7043_() {
        // Returning false keeps the game running while the wheel is open.
        return false;
    }
}
