package com.soldelia.victimpowers.client;

import com.soldelia.victimpowers.network.PacketHandler;
import com.soldelia.victimpowers.network.SummonWeaponC2SPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Compact selector for the Hacker Weapon power: sword, pickaxe or cancel.
 * The screen does not pause the game.
 */
public class WeaponSelectScreen extends Screen {

    private static final int COLOR_TITLE = 0xFF6FE9FF;

    public WeaponSelectScreen() {
        super(Component.m_237113_("Summon Hacker Weapon"));
    }

    @Override
    protected void m_7856_() {
        // Buttons are 200 wide and centred horizontally; with a width of 400, cx is 200 and each
        // button starts at x 100.
        int cx = f_96543_ / 2;
        int cy = f_96544_ / 2;
        m_142416_(Button.m_253074_(Component.m_237113_("Hacker Sword"), b -> choose(SummonWeaponC2SPacket.SWORD))
                .m_252987_(cx - 100, cy - 14, 200, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Hacker Pickaxe"), b -> choose(SummonWeaponC2SPacket.PICKAXE))
                .m_252987_(cx - 100, cy + 12, 200, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), b -> m_7379_())
                .m_252987_(cx - 100, cy + 42, 200, 20).m_253136_());
    }

    /**
     * The byte sent is the weapon type: SWORD from the sword button, PICKAXE from the pickaxe
     * button. The packet goes out before the screen closes.
     */
    private void choose(byte type) {
        PacketHandler.CHANNEL.sendToServer(new SummonWeaponC2SPacket(type));
        m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        // The title sits 44 above centre, clear of the sword button at cy - 14.
        graphics.m_280653_(this.f_96547_, this.f_96539_, f_96543_ / 2, f_96544_ / 2 - 44, COLOR_TITLE);
        // Widgets are drawn last so they appear over the background and title.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Returning false keeps the game running while this selector is open.
     */
    @Override
    public boolean m_7043_() {
        return false;
    }
}
