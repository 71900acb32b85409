// Stand-in for brigadier's BoolArgumentType (host not available here): only the members this mod calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.concurrent.CompletableFuture;

public class BoolArgumentType implements ArgumentType<Boolean> {
    public static BoolArgumentType bool() { return new BoolArgumentType(); }
    public static boolean getBool(CommandContext<?> context, String name) { return context.getArgument(name, Boolean.class); }

    @Override public Boolean parse(StringReader reader) throws CommandSyntaxException { return reader.readBoolean(); }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        for (String s : new String[]{"true", "false"}) if (s.startsWith(builder.getRemainingLowerCase())) builder.suggest(s);
        return builder.buildFuture();
    }
}
