// Stand-in for brigadier's Suggestions (host not available here): only the members this mod calls.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;
import java.util.List;

public class Suggestions {
    private final StringRange range;
    private final List<Suggestion> list;

    public Suggestions(StringRange range, List<Suggestion> list) { this.range = range; this.list = list; }
    public StringRange getRange() { return range; }
    public List<Suggestion> getList() { return list; }
}
