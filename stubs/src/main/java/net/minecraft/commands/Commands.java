// Stand-in for Minecraft's Commands (host not available here): only the members this mod calls.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The server's command dispatcher: the vanilla summon, setblock, gamemode and kill (and a dedicated server's op and deop), then whatever RegisterCommandsEvent adds. */
public class Commands {
    private static final Logger LOGGER = LoggerFactory.getLogger("Commands");
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /**
     * Vanilla's constructor takes a command selection and a command build context rather than a
     * boolean, and it registers the full vanilla command set, not just these few.
     */
    public Commands(boolean dedicated) {
        registerVanilla();
        if (dedicated) registerDedicated();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return LiteralArgumentBuilder.literal(name); }
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }
    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

    /** Runs a command line (the leading '/' is optional); errors reach the source in red. Returns the command's result, 0 on failure. */
    public int performPrefixedCommand(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(dispatcher.parse(line, source));
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.m_237113_(e.getMessage()));
        } catch (RuntimeException e) {
            LOGGER.error("Command '{}' failed", line, e);
            source.sendFailure(Component.m_237113_("An unexpected error occurred trying to execute that command"));
        }
        return 0;
    }

    // ---- vanilla commands
    /** One coordinate as typed: absolute, or relative to the source with '~'. */
    private record Coord(boolean relative, double value, boolean whole) {
        double resolve(double base, boolean centre) { return relative ? base + value : value + (centre && whole ? 0.5 : 0); }
    }

    /**
     * Only absolute values and '~' offsets parse here. Vanilla also accepts '^' local coordinates,
     * but this stub hands "^..." to parseDouble, which fails, so the stub rejects it with a syntax
     * error.
     */
    private static final ArgumentType<Coord> COORD = reader -> {
        int start = reader.getCursor();
        String s = reader.readUnquotedString();
        boolean rel = s.startsWith("~");
        String num = rel ? s.substring(1) : s;
        try {
            return new Coord(rel, num.isEmpty() && rel ? 0 : Double.parseDouble(num), !num.contains("."));
        } catch (NumberFormatException e) {
            reader.setCursor(start);
            throw new CommandSyntaxException("Expected a coordinate but found '" + s + "'");
        }
    };

    /** A registry id, suggested from the given ids (matching the typed text with or without namespace). */
    private record IdArgument(Supplier<Collection<ResourceLocation>> ids) implements ArgumentType<ResourceLocation> {
        @Override public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
            int start = reader.getCursor();
            String s = reader.readUnquotedString();
            if (!s.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+")) { reader.setCursor(start); throw new CommandSyntaxException("Invalid id '" + s + "'"); }
            return new ResourceLocation(s);
        }
        @Override public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
            String typed = builder.getRemainingLowerCase();
            for (ResourceLocation id : ids.get())
                if (id.toString().startsWith(typed) || id.m_135815_().startsWith(typed)) builder.suggest(id.toString());
            return builder.buildFuture();
        }
    }

    /** A block state as "id" or "id[property=value,...]". */
    private static final ArgumentType<BlockState> BLOCK_STATE = new ArgumentType<>() {
        // Only "id" and "id[property=value,...]" are read. Vanilla's block state argument also
        // accepts block-entity NBT in braces after the state, which this stub never parses.
        @Override public BlockState parse(StringReader reader) throws CommandSyntaxException {
            int start = reader.getCursor();
            String s = reader.readUnquotedString();
            int bracket = s.indexOf('[');
            ResourceLocation id = new ResourceLocation(bracket < 0 ? s : s.substring(0, bracket));
            Block block = ForgeRegistries.BLOCKS.getValue(id);
            if (block == null) { reader.setCursor(start); throw new CommandSyntaxException("Unknown block type '" + id + "'"); }
            BlockState state = block.m_49966_();
            if (bracket >= 0) {
                if (!s.endsWith("]")) throw new CommandSyntaxException("Expected closing ] for block state properties");
                for (String pair : s.substring(bracket + 1, s.length() - 1).split(",")) {
                    if (pair.isEmpty()) continue;
                    String[] kv = pair.split("=", 2);
                    state = with(state, id, kv[0], kv.length > 1 ? kv[1] : "");
                }
            }
            return state;
        }
        @Override public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
            return new IdArgument(ForgeRegistries.BLOCKS::getKeys).listSuggestions(context, builder);
        }
    };

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BlockState with(BlockState state, ResourceLocation id, String name, String value) throws CommandSyntaxException {
        for (Property p : state.getValues().keySet()) {
            if (!p.getName().equals(name)) continue;
            Comparable v = p.parseValue(value);
            if (v == null) throw new CommandSyntaxException("Block " + id + " does not accept '" + value + "' for " + name + " property");
            return state.m_61124_(p, v);
        }
        throw new CommandSyntaxException("Block " + id + " does not have property '" + name + "'");
    }

    private static final IdArgument ENTITY_ID = new IdArgument(() -> ForgeRegistries.ENTITY_TYPES.getKeys().stream()
            .filter(id -> ForgeRegistries.ENTITY_TYPES.getValue(id) != EntityType.PLAYER).toList());

    private void registerVanilla() {
        // Vanilla summon also takes an optional NBT compound after the position. This stub has no
        // such argument, so only the entity and an optional position are accepted.
        dispatcher.register(literal("summon").requires(s -> s.hasPermission(2))
                .then(argument("entity", ENTITY_ID).executes(c -> summon(c, c.getSource().getPosition()))
                        .then(argument("x", COORD).then(argument("y", COORD).then(argument("z", COORD)
                                .executes(c -> summon(c, position(c, true))))))));
        // Vanilla setblock ends with an optional destroy, keep or replace mode. This stub has no
        // mode argument, so it always just sets the block.
        dispatcher.register(literal("setblock").requires(s -> s.hasPermission(2))
                .then(argument("x", COORD).then(argument("y", COORD).then(argument("z", COORD)
                        .then(argument("block", BLOCK_STATE).executes(this::setblock))))));
        LiteralArgumentBuilder<CommandSourceStack> gamemode = literal("gamemode").requires(s -> s.hasPermission(2));
        for (GameType mode : GameType.values())
            gamemode.then(literal(mode.getName()).executes(c -> gamemode(c.getSource(), List.of(c.getSource().getPlayerOrException()), mode))
                    .then(argument("target", EntityArgument.players()).executes(c -> gamemode(c.getSource(), EntityArgument.getPlayers(c, "target"), mode))));
        dispatcher.register(gamemode);
        dispatcher.register(literal("kill").requires(s -> s.hasPermission(2))
                .executes(c -> kill(c.getSource(), List.of(c.getSource().getPlayerOrException())))
                .then(argument("targets", EntityArgument.entities()).executes(c -> kill(c.getSource(), EntityArgument.getEntities(c, "targets")))));
    }

    /**
     * Vanilla op and deop take game profiles, so they also accept offline player names, and they
     * record operators in ops.json through the player list. Here targets must be online players
     * found by EntityArgument, and the stub stores them in the save's "ops" tag.
     */
    private void registerDedicated() {
        for (boolean op : new boolean[] {true, false})
            dispatcher.register(literal(op ? "op" : "deop").requires(s -> s.hasPermission(3))
                    .then(argument("targets", EntityArgument.players()).executes(c -> op(c.getSource(), EntityArgument.getPlayers(c, "targets"), op))));
    }

    private static Vec3 position(CommandContext<CommandSourceStack> c, boolean centre) {
        Vec3 base = c.getSource().getPosition();
        return new Vec3(c.getArgument("x", Coord.class).resolve(base.f_82479_, centre), c.getArgument("y", Coord.class).resolve(base.f_82480_, false),
                c.getArgument("z", Coord.class).resolve(base.f_82481_, centre));
    }

    private static int summon(CommandContext<CommandSourceStack> c, Vec3 pos) throws CommandSyntaxException {
        ResourceLocation id = c.getArgument("entity", ResourceLocation.class);
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
        if (type == null || type == EntityType.PLAYER) throw new CommandSyntaxException("Unknown entity: " + id);
        Entity entity = type.m_20615_(c.getSource().getLevel());
        if (entity == null) throw new CommandSyntaxException("Unable to summon entity");
        entity.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 0f, 0f);
        // Vanilla calls finalizeSpawn on a summoned mob when no NBT is given, which gives it
        // spawn-time setup. This stub places the entity without that call.
        if (!c.getSource().getLevel().m_7967_(entity)) throw new CommandSyntaxException("Unable to summon entity");
        c.getSource().sendSuccess(() -> Component.m_237113_("Summoned new " + entity.m_5446_().getString()), true);
        return 1;
    }

    private int setblock(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        Vec3 p = position(c, false);
        BlockPos pos = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
        if (!c.getSource().getLevel().m_7731_(pos, LeavesBlock.withDistance(c.getArgument("block", BlockState.class), c.getSource().getLevel(), pos), 3)) throw new CommandSyntaxException("Could not set the block");
        c.getSource().sendSuccess(() -> Component.m_237113_("Changed the block at " + pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_()), true);
        return 1;
    }

    private static int gamemode(CommandSourceStack source, Collection<ServerPlayer> targets, GameType mode) {
        String modeName = mode.getName().substring(0, 1).toUpperCase() + mode.getName().substring(1) + " Mode";
        int changed = 0;
        for (ServerPlayer p : targets) {
            if (p.getGameMode() == mode) continue;
            p.setGameMode(mode);
            changed++;
            if (p == source.getEntity()) source.sendSuccess(() -> Component.m_237113_("Set own game mode to " + modeName), true);
            else {
                p.sendSystemMessage(Component.m_237113_("Your game mode has been updated to " + modeName));
                source.sendSuccess(() -> Component.m_237113_("Set " + p.getGameProfile().getName() + "'s game mode to " + modeName), true);
            }
        }
        return changed;
    }

    /** op / deop: sets (at level 4, a dedicated server's default) or removes the players' entries in the save's "ops". */
    private static int op(CommandSourceStack source, Collection<ServerPlayer> targets, boolean op) throws CommandSyntaxException {
        CompoundTag ops = source.getServer().getSave().m_128469_("ops");
        int changed = 0;
        for (ServerPlayer p : targets) {
            String id = p.m_20148_().toString();
            if (ops.m_128441_(id) == op) continue;
            if (op) ops.m_128405_(id, 4);
            else ops.m_128473_(id);
            changed++;
            String name = p.getGameProfile().getName();
            source.sendSuccess(() -> Component.m_237113_(op ? "Made " + name + " a server operator" : "Made " + name + " no longer a server operator"), true);
        }
        if (changed == 0) throw new CommandSyntaxException(op ? "Nothing changed. The player already is an operator" : "Nothing changed. The player is not an operator");
        source.getServer().getSave().put("ops", ops);
        return changed;
    }

    private static int kill(CommandSourceStack source, Collection<? extends Entity> targets) {
        for (Entity e : targets) e.m_6074_();
        String what = targets.size() == 1 ? targets.iterator().next().m_5446_().getString() : targets.size() + " entities";
        source.sendSuccess(() -> Component.m_237113_("Killed " + what), true);
        return targets.size();
    }
}
