// Stand-in for Minecraft's ClickEvent (host not available here): only the members this mod calls.
package net.minecraft.network.chat;

/** What clicking a piece of text does. */
public record ClickEvent(Action action, String value) {
    public enum Action { OPEN_URL, OPEN_FILE, RUN_COMMAND, SUGGEST_COMMAND, CHANGE_PAGE, COPY_TO_CLIPBOARD }

    /** getAction */
    public Action m_130622_() { return action; }
    /** getValue */
    public String m_130623_() { return value; }
}
