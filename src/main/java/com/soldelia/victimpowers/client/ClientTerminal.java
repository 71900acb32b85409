package com.soldelia.victimpowers.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

/**
 * The persistent state behind the hacker terminal: the lines it has shown,
 * and the commands you have typed. Held here so it outlives any one screen.
 */
public final class ClientTerminal {
    private static final int MAX_LINES = 500;
    private static final int MAX_HISTORY = 100;
    private static final List<Component> LINES = new ArrayList<>();
    private static final List<String> HISTORY = new ArrayList<>();

    public static List<Component> lines() { return Collections.unmodifiableList(LINES); }
    public static List<String> history() { return Collections.unmodifiableList(HISTORY); }

    public static void addAll(List<Component> lines) {
        LINES.addAll(lines);
        // Trims from the front so the newest 500 lines remain; adding 10 lines to 495 drops the
        // oldest 5.
        if (LINES.size() > MAX_LINES) LINES.subList(0, LINES.size() - MAX_LINES).clear();
    }

    /** Records a command we actually ran: echoes it, and remembers it for the arrow keys. */
    public static void echo(String command) {
        addAll(List.of(Component.m_237113_("> " + command).m_130940_(ChatFormatting.AQUA)));
        // A command identical to the last one is not stored again, so repeated runs take one
        // history slot, though each run is still echoed.
        if (HISTORY.isEmpty() || !HISTORY.get(HISTORY.size() - 1).equals(command)) {
            HISTORY.add(command);
            // History holds at most 100 entries; the oldest is dropped first.
            if (HISTORY.size() > MAX_HISTORY) HISTORY.remove(0);
        }
    }

    /**
     * Clears only the screen; history survives, unlike reset.
     */
    public static void clear() { LINES.clear(); }

    /** Wipes the slate, history included. */
    public static void reset() {
        LINES.clear();
        HISTORY.clear();
    }

    /** Prints the greeter; a no-op if there is scrollback. */
    public static void greetIfEmpty() {
        // The greeter prints only into empty scrollback, so reopening the terminal does not repeat
        // it.
        if (!LINES.isEmpty()) return;
        addAll(List.of(
                Component.m_237113_("VICTIM HACKER TERMINAL v2.0").m_130944_(ChatFormatting.AQUA, ChatFormatting.BOLD),
                Component.m_237113_("Type any Minecraft command. Cheats not required."),
                Component.m_237113_("[Tab] complete   [Up/Down] history   \"clear\" wipes the screen").m_130940_(ChatFormatting.DARK_GRAY),
                Component.m_237119_()));
    }

    private ClientTerminal() {}
}
