// Stand-in for Minecraft's EntityArgument (host not available here): only the members this mod calls.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** An entity target: a player name, a UUID, or a selector @s @p @a @e @r. */
public class EntityArgument implements ArgumentType<EntityArgument.Selector> {
    private final boolean single, playersOnly;

    private EntityArgument(boolean single, boolean playersOnly) { this.single = single; this.playersOnly = playersOnly; }
    public static EntityArgument entity() { return new EntityArgument(true, false); }
    public static EntityArgument entities() { return new EntityArgument(false, false); }
    public static EntityArgument player() { return new EntityArgument(true, true); }
    public static EntityArgument players() { return new EntityArgument(false, true); }

    /** What was typed; resolved against the source when the command runs. */
    public record Selector(String text, boolean playersOnly) {
        public List<Entity> find(CommandSourceStack source) {
            List<Entity> out = new ArrayList<>();
            List<ServerPlayer> players = source.getServer().getPlayerList().getPlayers();
            switch (text) {
                case "@s" -> { if (source.getEntity() != null && (!playersOnly || source.getEntity() instanceof ServerPlayer)) out.add(source.getEntity()); }
                case "@a" -> out.addAll(players);
                case "@p" -> players.stream().min(Comparator.comparingDouble(p -> p.m_20182_().m_82557_(source.getPosition()))).ifPresent(out::add);
                case "@r" -> { if (!players.isEmpty()) out.add(players.get((int) (Math.random() * players.size()))); }
                case "@e" -> { for (ServerLevel l : source.getServer().getAllLevels()) out.addAll(l.getAllEntities()); }
                default -> {
                    ServerPlayer named = source.getServer().getPlayerList().getPlayerByName(text);
                    if (named != null) out.add(named);
                    else if (text.length() == 36) {
                        try {
                            UUID id = UUID.fromString(text);
                            for (ServerLevel l : source.getServer().getAllLevels()) {
                                Entity e = l.getEntityByUUID(id);
                                if (e != null && (!playersOnly || e instanceof ServerPlayer)) out.add(e);
                            }
                        } catch (IllegalArgumentException ignored) { }
                    }
                }
            }
            return out;
        }
    }

    @Override public Selector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // Selector arguments in brackets, such as @e[type=...], are not understood here. Vanilla
        // parses them.
        String text = reader.readUnquotedString();
        String error = null;
        if (text.isEmpty()) error = "Expected an entity";
        else if (text.startsWith("@") && !List.of("@s", "@p", "@a", "@e", "@r").contains(text)) error = "Unknown selector type '" + text + "'";
        else if (single && (text.equals("@a") || text.equals("@e"))) error = playersOnly ? "Only one player is allowed, but the provided selector allows more than one" : "Only one entity is allowed, but the provided selector allows more than one";
        else if (playersOnly && text.equals("@e")) error = "Only players may be affected by this command, but the provided selector includes entities";
        if (error != null) { reader.setCursor(start); throw new CommandSyntaxException(error); }
        return new Selector(text, playersOnly);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if (context.getSource() instanceof CommandSourceStack source)
            for (ServerPlayer p : source.getServer().getPlayerList().getPlayers()) suggest(builder, p.getGameProfile().getName());
        for (String s : single ? List.of("@p", "@r", "@s") : List.of("@a", "@e", "@p", "@r", "@s"))
            if (!(playersOnly && s.equals("@e"))) suggest(builder, s);
        return builder.buildFuture();
    }

    private static void suggest(SuggestionsBuilder builder, String s) { if (s.toLowerCase().startsWith(builder.getRemainingLowerCase())) builder.suggest(s); }

    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        return getPlayers(ctx, name).iterator().next();
    }
    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : ctx.getArgument(name, Selector.class).find(ctx.getSource())) if (e instanceof ServerPlayer p) out.add(p);
        if (out.isEmpty()) throw new CommandSyntaxException("No player was found");
        return out;
    }
    public static Collection<? extends Entity> getEntities(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        List<Entity> out = ctx.getArgument(name, Selector.class).find(ctx.getSource());
        if (out.isEmpty()) throw new CommandSyntaxException("No entity was found");
        return out;
    }
}
