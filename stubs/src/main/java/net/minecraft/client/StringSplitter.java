// Stand-in for Minecraft's StringSplitter (host not available here): only the members this mod calls.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

import java.util.List;

public class StringSplitter {
    /** componentStyleAtWidth: the style of the character under x pixels from the line start, or null. */
    public Style m_92338_(FormattedCharSequence line, int x) {
        if (x < 0) return null;
        List<Font.StyledChar> chars = Font.chars(line);
        // Fixed width here, unlike the game.
        int i = x / Font.CHAR_WIDTH;
        return i < chars.size() ? chars.get(i).style() : null;
    }
}
