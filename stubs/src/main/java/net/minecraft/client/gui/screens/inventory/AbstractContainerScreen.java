// Stand-in for Minecraft's AbstractContainerScreen (host not available here): only the members this mod calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;

public abstract class AbstractContainerScreen<T> extends net.minecraft.client.gui.screens.Screen {
    protected AbstractContainerScreen(net.minecraft.network.chat.Component title) { super(title); }

    /** renderSlotHighlight: the white hover square over a 16x16 slot */
    public static void m_280359_(GuiGraphics g, int x, int y, int z) { g.m_280509_(x, y, x + 16, y + 16, 0x80FFFFFF); }
}
