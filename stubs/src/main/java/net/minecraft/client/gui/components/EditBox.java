// Stand-in for Minecraft's EditBox (host not available here): only the members this mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import java.util.function.Consumer;
import java.util.function.Predicate;

/** A one-line text field: value, cursor, max length, filter, responder, focus. */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursor;
    private Predicate<String> filter = s -> true;
    private Consumer<String> responder;
    private boolean bordered = true;
    private boolean canLoseFocus = true;
    private int textColor = 0xE0E0E0;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /** getValue */
    public String m_94155_() { return value; }

    /** setValue: kept only if the filter accepts it, cut to the max length; the cursor goes to the end. */
    public void m_94144_(String text) {
        if (!filter.test(text)) return;
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        m_94201_();
        changed();
    }

    private void changed() { if (responder != null) responder.accept(value); }

    /** setMaxLength */
    public void m_94199_(int max) {
        maxLength = max;
        if (value.length() > max) { value = value.substring(0, max); changed(); }
    }

    /** setFilter */
    public void m_94153_(Predicate<String> filter) { this.filter = filter; }

    /** setResponder */
    public void m_94151_(Consumer<String> responder) { this.responder = responder; }

    /** setBordered */
    public void m_94182_(boolean bordered) { this.bordered = bordered; }

    /** setTextColor */
    public void m_94202_(int color) { this.textColor = color; }

    /** setCanLoseFocus */
    public void m_94190_(boolean can) { this.canLoseFocus = can; }

    /** moveCursorToEnd */
    public void m_94201_() { cursor = value.length(); }

    /** insertText: at the cursor, cut to the max length, only if the filter accepts the result. */
    public void m_94164_(String text) {
        // Unlike Minecraft's EditBox, no selection is replaced and characters not allowed in chat
        // are not stripped first.
        int room = maxLength - value.length();
        if (text.length() > room) text = text.substring(0, Math.max(0, room));
        String next = value.substring(0, cursor) + text + value.substring(cursor);
        if (!filter.test(next)) return;
        value = next;
        cursor += text.length();
        changed();
    }

    private void delete(int from, int to) {
        if (from < 0 || to > value.length() || from >= to) return;
        String next = value.substring(0, from) + value.substring(to);
        if (!filter.test(next)) return;
        value = next;
        cursor = from;
        changed();
    }

    @Override
    public void m_93692_(boolean focused) { if (canLoseFocus || focused) super.m_93692_(focused); }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!f_93624_ || !m_93696_()) return false;
        // Modifiers are ignored, so none of the game's word jumps, selection, copy, cut or paste
        // happen here.
        switch (keyCode) {
            case 259 -> delete(cursor - 1, cursor);           // backspace
            case 261 -> delete(cursor, cursor + 1);           // delete
            case 263 -> cursor = Math.max(0, cursor - 1);     // left
            case 262 -> cursor = Math.min(value.length(), cursor + 1); // right
            case 268 -> cursor = 0;                           // home
            case 269 -> cursor = value.length();              // end
            default -> { return false; }
        }
        return true;
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        if (!f_93624_ || !m_93696_() || !f_93623_ || c < ' ' || c == 127) return false;
        m_94164_(String.valueOf(c));
        return true;
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        // With no scroll offset, unlike Minecraft's EditBox, a click maps to a character counted
        // from the field's left edge.
        int rel = (int) mouseX - m_252754_() - (bordered ? 4 : 0);
        cursor = Math.max(0, Math.min(value.length(), rel / Font.CHAR_WIDTH));
    }

    @Override
    protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        int x = m_252754_(), y = m_252907_();
        if (bordered) {
            g.m_280509_(x - 1, y - 1, x + f_93618_ + 1, y + f_93619_ + 1, m_93696_() ? 0xFFFFFFFF : 0xFFA0A0A0);
            g.m_280509_(x, y, x + f_93618_, y + f_93619_, 0xFF000000);
            x += 4; y += (f_93619_ - 8) / 2;
        }
        // Unlike Minecraft's EditBox, no cursor is drawn and the value is neither scrolled nor cut
        // to the box width.
        g.m_280056_(font, value, x, y, textColor, true);
    }
}
