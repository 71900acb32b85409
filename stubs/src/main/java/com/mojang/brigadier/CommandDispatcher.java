// Stand-in for brigadier's CommandDispatcher (host not available here): only the members this mod calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null);

    public CommandNode<S> getRoot() { return root; }

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return root.getChild(node.getName());
    }

    /** Walks the tree token by token (literals tried before arguments), keeping the path, arguments and first error. */
    public ParseResults<S> parse(String input, S source) {
        List<ParseResults.Match<S>> path = new ArrayList<>();
        Map<String, Object> args = new LinkedHashMap<>();
        CommandNode<S> node = root;
        int pos = 0;
        CommandSyntaxException error = null;
        while (pos < input.length()) {
            if (node != root) {
                if (input.charAt(pos) != ' ') { error = new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data at position " + pos); break; }
                if (++pos >= input.length()) break;
            }
            int tokenEnd = input.indexOf(' ', pos);
            String token = input.substring(pos, tokenEnd < 0 ? input.length() : tokenEnd);
            ParseResults.Match<S> match = null;
            CommandSyntaxException argError = null;
            for (CommandNode<S> child : node.getChildren()) {
                if (!child.isLiteral() || !child.canUse(source) || !child.getName().equals(token)) continue;
                match = new ParseResults.Match<>(child, pos, pos + token.length());
                break;
            }
            // Only the first argument child that parses is kept in this stub, unlike brigadier,
            // which tries every relevant child and keeps the best-ranked parse.
            for (CommandNode<S> child : node.getChildren()) {
                if (match != null) break;
                if (child.isLiteral() || !child.canUse(source)) continue;
                StringReader reader = new StringReader(input);
                reader.setCursor(pos);
                try {
                    Object value = child.getType().parse(reader);
                    int end = reader.getCursor();
                    if (end < input.length() && input.charAt(end) != ' ') throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data at position " + end);
                    args.put(child.getName(), value);
                    match = new ParseResults.Match<>(child, pos, end);
                } catch (CommandSyntaxException e) {
                    // Only the first argument error survives here, as one error for the whole
                    // parse, unlike brigadier's ParseResults, which keeps a map of errors per
                    // node.
                    if (argError == null) argError = e;
                }
            }
            if (match == null) {
                error = argError != null ? argError : new CommandSyntaxException(node == root ? "Unknown command: " + token : "Incorrect argument for command: " + token);
                break;
            }
            path.add(match);
            node = match.node();
            pos = match.end();
        }
        return new ParseResults<>(input, source, root, path, args, error);
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.error != null) throw parse.error;
        Command<S> command = parse.path.isEmpty() ? null : parse.path.get(parse.path.size() - 1).node().getCommand();
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + parse.input);
        return command.run(new CommandContext<>(parse.source, parse.input, parse.arguments));
    }

    public int execute(String input, S source) throws CommandSyntaxException { return execute(parse(input, source)); }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        return getCompletionSuggestions(parse, parse.input.length());
    }

    /** Suggests the children of the last node whose token ends before the cursor, filtered by the partial token. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse, int cursor) {
        String text = parse.input.substring(0, cursor);
        CommandNode<S> parent = root;
        int start = 0;
        for (ParseResults.Match<S> m : parse.path) {
            if (m.end() >= cursor) break;
            parent = m.node();
            start = m.end() + 1;
        }
        SuggestionsBuilder builder = new SuggestionsBuilder(text, Math.min(start, cursor));
        if (text.indexOf(' ', builder.getStart()) >= 0) return builder.buildFuture(); // an earlier token did not parse
        CommandContext<S> context = new CommandContext<>(parse.source, text, parse.arguments);
        // Each argument's returned future is ignored here, so only what it adds to the shared
        // builder counts, unlike brigadier, which gives each child its own builder and merges
        // their futures.
        for (CommandNode<S> child : parent.getChildren()) {
            if (!child.canUse(parse.source)) continue;
            if (child.isLiteral()) { if (child.getName().toLowerCase().startsWith(builder.getRemainingLowerCase())) builder.suggest(child.getName()); }
            else child.getType().listSuggestions(context, builder);
        }
        return builder.buildFuture();
    }
}
