// Stand-in for Minecraft's Font (host not available here): only the members this mod calls.
package net.minecraft.client.gui;

import net.minecraft.client.StringSplitter;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

import java.util.ArrayList;
import java.util.List;

/** A fixed-width font: every character is 6 pixels wide, lines are 9 pixels high. */
public class Font {
    public static final int CHAR_WIDTH = 6;
    private final StringSplitter splitter = new StringSplitter();

    /** One character with its style. */
    public record StyledChar(int codePoint, Style style) {}

    /** width (string) */
    public int m_92895_(String text) { return text == null ? 0 : text.codePointCount(0, text.length()) * CHAR_WIDTH; }

    /** width (component / formatted text) */
    public int m_92852_(FormattedText text) { return m_92895_(text.getString()); }

    /** getSplitter */
    public StringSplitter m_92865_() { return splitter; }

    /** split: word-wraps the text into lines no wider than maxWidth (explicit newlines break too). */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        List<StyledChar> all = styled(text);
        int perLine = Math.max(1, maxWidth / CHAR_WIDTH);
        List<FormattedCharSequence> lines = new ArrayList<>();
        int start = 0;
        while (start < all.size()) {
            int end = start, lastSpace = -1;
            // Counts characters, not glyph pixel widths as the game does.
            while (end < all.size() && all.get(end).codePoint != '\n' && end - start < perLine) {
                if (all.get(end).codePoint == ' ') lastSpace = end;
                end++;
            }
            int next = end;
            if (end < all.size() && all.get(end).codePoint == '\n') next = end + 1;
            else if (end < all.size() && lastSpace > start) { end = lastSpace; next = lastSpace + 1; }
            lines.add(sequence(all.subList(start, end)));
            start = next;
        }
        return lines;
    }

    /** The characters of a formatted text with their styles (each part's style applied onto its parent's). */
    public static List<StyledChar> styled(FormattedText text) {
        List<StyledChar> out = new ArrayList<>();
        text.m_7451_((style, s) -> {
            s.codePoints().forEach(cp -> out.add(new StyledChar(cp, style)));
            return java.util.Optional.empty();
        }, Style.f_131099_);
        return out;
    }

    /** The characters of a char sequence with their styles. */
    public static List<StyledChar> chars(FormattedCharSequence seq) {
        List<StyledChar> out = new ArrayList<>();
        seq.m_13731_((index, style, cp) -> { out.add(new StyledChar(cp, style)); return true; });
        return out;
    }

    public static String plain(FormattedCharSequence seq) {
        StringBuilder sb = new StringBuilder();
        for (StyledChar c : chars(seq)) sb.appendCodePoint(c.codePoint);
        return sb.toString();
    }

    public static FormattedCharSequence sequence(List<StyledChar> chars) {
        List<StyledChar> copy = List.copyOf(chars);
        return sink -> {
            for (int i = 0; i < copy.size(); i++) if (!sink.m_6411_(i, copy.get(i).style, copy.get(i).codePoint)) return false;
            return true;
        };
    }
}
