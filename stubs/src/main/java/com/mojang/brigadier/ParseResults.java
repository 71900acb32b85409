// Stand-in for brigadier's ParseResults (host not available here): the parsed path, arguments and first error.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.List;
import java.util.Map;

public class ParseResults<S> {
    /** One matched node and the span of input it took. */
    public record Match<S>(CommandNode<S> node, int start, int end) {}

    public final String input;
    public final S source;
    public final CommandNode<S> root;
    public final List<Match<S>> path;
    public final Map<String, Object> arguments;
    public final CommandSyntaxException error; // null when the whole input parsed

    public ParseResults(String input, S source, CommandNode<S> root, List<Match<S>> path, Map<String, Object> arguments, CommandSyntaxException error) {
        this.input = input; this.source = source; this.root = root; this.path = path; this.arguments = arguments; this.error = error;
    }
    public S getSource() { return source; }
}
