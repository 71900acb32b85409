/*
 * Lets the server owner run commands and get tab completions from a terminal screen. open
 * acknowledges the terminal, run executes one command and sends back its captured feedback, and
 * suggest returns completions for a numbered request. Each of these first passes allowed, which
 * checks the cheats config switch and then owner status. Commands run from the player's own source
 * raised to permission level 4. Output is collected in memory for one call and sent as a single
 * packet after the command returns.
 */
package com.soldelia.victimpowers.cheats;

import com.soldelia.victimpowers.Config;
import com.soldelia.victimpowers.VictimPowersMod;
import com.soldelia.victimpowers.network.PacketHandler;
import com.soldelia.victimpowers.network.TerminalOutputS2CPacket;
import com.soldelia.victimpowers.network.TerminalSuggestionsS2CPacket;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.suggestion.Suggestion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

/**
 * Owner-only Hacker Terminal backend: runs a command as the real player (permission level 4) and
 * returns its chat feedback for the in-game terminal screen to show. Blocked server-side by the
 * {@code allowHackerCheats} config in addition to the owner check.
 */
public final class HackerTerminal {
    /**
     * Limits on one command's captured output and on the suggestions sent, which bound each reply
     * packet.
     */
    private static final int MAX_OUTPUT_LINES = 200;
    private static final int MAX_OUTPUT_CHARS = 60_000;
    private static final int MAX_SUGGESTIONS = 100;

    /** Terminal opened on the client: tell it the terminal may be used. */
    public static void open(ServerPlayer player) {
        if (!allowed(player, true)) {
            return;
        }
        // Only this reply carries true. run sends false together with its output.
        PacketHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new TerminalOutputS2CPacket(true, List.of()));
    }

    public static void run(ServerPlayer player, String command) {
        if (!allowed(player, true)) {
            return;
        }

        List<Component> output = new ArrayList<>();
        // Single-element arrays, so the anonymous source below can update the running character
        // count and the cut-off flag.
        int[] chars = {0};
        boolean[] truncated = {false};
        // Stands in as the message receiver, so feedback goes into the list and not to chat. It
        // takes both success and failure messages and informs no admins.
        CommandSource capture = new CommandSource() {
            @Override
            public void sendSystemMessage(Component message) {
                if (truncated[0]) {
                    return;
                }

                int length = message.getString().length();
                // With 59,990 characters used and a 30-character message, room is 10: the first 10
                // characters are kept, the cut-off note is added, and every later message is
                // dropped. If 200 lines are already stored, only the note is added.
                if (output.size() >= MAX_OUTPUT_LINES || chars[0] + length > MAX_OUTPUT_CHARS) {
                    int room = MAX_OUTPUT_CHARS - chars[0];
                    if (output.size() < MAX_OUTPUT_LINES && room > 0) {
                        output.add(Component.literal(message.getString().substring(0, room)));
                    }
                    output.add(Component.literal("(output too long, cut off here)").withStyle(ChatFormatting.DARK_GRAY));
                    truncated[0] = true;
                    return;
                }

                chars[0] += length;
                output.add(message);
            }

            @Override
            public boolean acceptsSuccess() {
                return true;
            }

            @Override
            public boolean acceptsFailure() {
                return true;
            }

            @Override
            public boolean shouldInformAdmins() {
                return false;
            }
        };

        VictimPowersMod.LOGGER.info("{} ran hacker terminal command: {}", player.getName().getString(), command);
        int result = player.server.getCommands().performPrefixedCommand(source(player).withSource(capture), command);
        // A command that prints nothing still gets a line with its integer result, so the screen
        // always receives at least one line.
        if (output.isEmpty()) {
            output.add(Component.literal("done (result " + result + ")").withStyle(ChatFormatting.DARK_GRAY));
        }
        PacketHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new TerminalOutputS2CPacket(false, output));
    }

    public static void suggest(ServerPlayer player, int requestId, String text) {
        // explain is false here, so a refused request gets no reply and shows no message.
        if (!allowed(player, false)) {
            return;
        }

        // The slash is removed before parsing and offset is added back to the range start, so the
        // position matches the client's text: "/gi" is parsed as "gi" with start 0 and reported as
        // 1.
        int offset = text.startsWith("/") ? 1 : 0;
        CommandDispatcher<CommandSourceStack> dispatcher = player.server.getCommands().getDispatcher();
        // Completion is asynchronous. The packet is sent when the future completes and carries
        // requestId with the reply.
        dispatcher.getCompletionSuggestions(dispatcher.parse(text.substring(offset), source(player)))
                .thenAccept(suggestions -> PacketHandler.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new TerminalSuggestionsS2CPacket(
                                requestId,
                                suggestions.getRange().getStart() + offset,
                                suggestions.getList().stream().limit(MAX_SUGGESTIONS).map(Suggestion::getText).toList()
                        )
                ));
    }

    private static CommandSourceStack source(ServerPlayer player) {
        // Always level 4, whatever the player's own op level. The allowed check is the only gate
        // before it.
        return player.createCommandSourceStack().withPermission(4);
    }

    private static boolean allowed(ServerPlayer player, boolean explain) {
        String problem = null;
        // The config is checked first, so when both checks fail the player is told about the
        // config.
        if (!Config.ALLOW_HACKER_CHEATS.get()) {
            problem = "Hacker Cheats are turned off in this world's config.";
        } else if (!HackerAccess.isOwner(player)) {
            problem = "Only the world or server owner can use Hacker Cheats.";
        }
        if (problem != null && explain) {
            player.displayClientMessage(Component.literal(problem).withStyle(ChatFormatting.RED), true);
        }
        return problem == null;
    }

    private HackerTerminal() {
    }
}
