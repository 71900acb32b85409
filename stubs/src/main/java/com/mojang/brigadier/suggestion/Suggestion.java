// Stand-in for brigadier's Suggestion (host not available here): only the members this mod calls.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;

public class Suggestion {
    private final StringRange range;
    private final String text;

    public Suggestion(StringRange range, String text) { this.range = range; this.text = text; }
    public StringRange getRange() { return range; }
    public String getText() { return text; }
    /**
     * Only the text, unlike brigadier's.
     */
    @Override public String toString() { return text; }
}
