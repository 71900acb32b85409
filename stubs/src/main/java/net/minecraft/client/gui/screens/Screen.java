// Stand-in for Minecraft's Screen (host not available here): only the members this mod calls.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

import java.util.ArrayList;
import java.util.List;

/** A screen: widgets, focus and input dispatch as in the game. */
public abstract class Screen {
    /** title */
    protected final Component f_96539_;
    /** minecraft */
    protected Minecraft f_96541_;
    /** width, height */
    public int f_96543_, f_96544_;
    /** font */
    protected Font f_96547_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<AbstractWidget> renderables = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) { this.f_96539_ = title; }

    /** getTitle */
    public Component m_96636_() { return f_96539_; }

    /** init (minecraft, width, height): clears the widgets and builds them again. */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        children.clear();
        renderables.clear();
        focused = null;
        m_7856_();
    }

    /** init */
    protected void m_7856_() { }

    /** tick */
    public void m_86600_() { }

    /** removed */
    public void m_7861_() { }

    /** children */
    public List<? extends GuiEventListener> m_6702_() { return children; }

    /** addRenderableWidget */
    protected <T extends AbstractWidget> T m_142416_(T widget) { renderables.add(widget); children.add(widget); return widget; }

    /** addWidget */
    protected <T extends GuiEventListener> T m_7787_(T widget) { children.add(widget); return widget; }

    /** setFocused */
    public void m_7522_(GuiEventListener listener) {
        if (focused == listener) return;
        if (focused != null) focused.m_93692_(false);
        if (listener != null) listener.m_93692_(true);
        focused = listener;
    }

    /** setInitialFocus */
    protected void m_264313_(GuiEventListener listener) { m_7522_(listener); }

    /** render: the widgets */
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget w : renderables) w.m_88315_(g, mouseX, mouseY, partialTick);
    }

    /** renderBackground: the dim backdrop over the world */
    public void m_280273_(GuiGraphics g) { g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }

    /** shouldCloseOnEsc */
    public boolean m_6913_() { return true; }

    /** isPauseScreen */
    public boolean m_7043_() { return true; }

    /** onClose */
    public void m_7379_() { f_96541_.m_91152_(null); }

    /** handleComponentClicked: a click event the screen did not take itself is not handled. */
    public boolean m_5561_(Style style) { return false; }

    /** hasShiftDown */
    public static boolean m_96638_() { return Minecraft.m_91087_().isKeyDown(340) || Minecraft.m_91087_().isKeyDown(344); }

    /** keyPressed: Escape closes, Tab moves the focus, other keys go to the focused widget. */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && m_6913_()) { m_7379_(); return true; }
        if (focused != null && focused.m_7933_(keyCode, scanCode, modifiers)) return true;
        // Minecraft also moves the focus with the arrow keys; this stub moves it only on Tab
        // (258), and backwards while Shift is held.
        if (keyCode == 258) { moveFocus(m_96638_() ? -1 : 1); return true; }
        return false;
    }

    private void moveFocus(int dir) {
        List<GuiEventListener> focusable = new ArrayList<>();
        for (GuiEventListener l : children) if (!(l instanceof AbstractWidget w) || (w.f_93623_ && w.f_93624_)) focusable.add(l);
        if (focusable.isEmpty()) return;
        int i = focusable.indexOf(focused);
        m_7522_(focusable.get(Math.floorMod(i < 0 ? (dir > 0 ? -1 : 0) + dir : i + dir, focusable.size())));
    }

    /** keyReleased */
    public boolean m_7920_(int keyCode, int scanCode, int modifiers) { return focused != null && focused.m_7920_(keyCode, scanCode, modifiers); }

    /** charTyped */
    public boolean m_5534_(char c, int modifiers) { return focused != null && focused.m_5534_(c, modifiers); }

    /** mouseClicked: the first child under the mouse that takes the click gets the focus. */
    public boolean m_6375_(double x, double y, int button) {
        for (GuiEventListener l : List.copyOf(children)) {
            if (l.m_6375_(x, y, button)) { m_7522_(l); return true; }
        }
        return false;
    }

    /** mouseReleased */
    public boolean m_6348_(double x, double y, int button) { return focused != null && focused.m_6348_(x, y, button); }

    /** mouseScrolled */
    public boolean m_6050_(double x, double y, double delta) {
        for (GuiEventListener l : List.copyOf(children)) if (l.m_5953_(x, y) && l.m_6050_(x, y, delta)) return true;
        return false;
    }

    /** mouseMoved */
    public void m_94757_(double x, double y) { }
}
