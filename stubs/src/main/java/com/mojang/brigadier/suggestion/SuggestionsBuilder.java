// Stand-in for brigadier's SuggestionsBuilder (host not available here): only the members this mod calls.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String input;
    private final int start;
    private final List<Suggestion> result = new ArrayList<>();

    public SuggestionsBuilder(String input, int start) { this.input = input; this.start = start; }
    public int getStart() { return start; }
    public String getRemaining() { return input.substring(start); }

    /**
     * Default locale here; brigadier uses Locale.ROOT.
     */
    public String getRemainingLowerCase() { return getRemaining().toLowerCase(); }

    /** Adds a suggestion (unless it is what has been typed already); callers filter by what has been typed. */
    public SuggestionsBuilder suggest(String text) {
        if (!text.equals(getRemaining())) result.add(new Suggestion(new StringRange(start, input.length()), text));
        return this;
    }

    public Suggestions build() {
        // Duplicates are kept; brigadier's build drops them.
        List<Suggestion> sorted = new ArrayList<>(result);
        sorted.sort((a, b) -> a.getText().compareToIgnoreCase(b.getText()));
        return new Suggestions(new StringRange(start, input.length()), sorted);
    }
    public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(build()); }
}
