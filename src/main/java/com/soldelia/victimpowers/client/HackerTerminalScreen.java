package com.soldelia.victimpowers.client;

import com.soldelia.victimpowers.network.PacketHandler;
import com.soldelia.victimpowers.network.TerminalCommandC2SPacket;
import com.soldelia.victimpowers.network.TerminalSuggestC2SPacket;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;

import org.lwjgl.glfw.GLFW;

/**
 * Client screen for the hacker terminal — a CLI-style single-page chat UI: a panel with a header
 * bar, a scrolling output history, and a chat-box input row. Typed commands run server-side
 * ({@link TerminalCommandC2SPacket}); {@link ClientTerminal} owns the scrollback and command history.
 *
 * <p>Every edit asks the server for completions of the shown text ({@link TerminalSuggestC2SPacket}),
 * and a dropdown of the results renders above the input. Tab/arrows pick; Enter submits. Every
 * user-typed line stays in the scrollback as an echoed chat line so the transcript reads like a
 * conversation. Pauses nothing — it's a normal screen, not a power.
 */
public class HackerTerminalScreen extends Screen {

    private static final int LINE_HEIGHT = 10;
    private static final int MAX_SHOWN_SUGGESTIONS = 8;
    private EditBox input;
    private int panelX, panelY, panelWidth, panelHeight;

    /** Scroll offset in lines above the bottom of the output. */
    private int scroll;
    /** Index into the scrollback-command history while browsing with the arrow keys. */
    private int historyIndex;
    /** Whether the input was filled by browsing history (arrow keys) — keyed suggestions stop. */
    private boolean browsingHistory;

    /** ID of the newest suggestion request sent; stale replies are dropped. */
    private int suggestRequest;
    /** The most recent suggestion reply — what Tab/click/arrows complete from. */
    private List<String> suggestions = List.of();
    /** The shown input's prefix up to the server-chosen replacement point; each choice appends. */
    private String suggestBase = "";
    /** Dropdown selection: index into {@link #suggestions}, -1 / none = nothing highlighted. */
    private int selected = -1;
    /** Index of the suggestion last applied to the input — Tab cycling keeps going from it, and
     *  any edit drops it (see {@link #onEdited}). */
    private int applied = -1;
    /** True while {@link #applySuggestion} or {@link #browseHistory} writes the text itself, so
     *  its own change isn't an edit. */
    private boolean applyingSuggestion;

    public HackerTerminalScreen() {
        super(Component.literal("Hacker Terminal"));
        // Starting one past the last history entry means the first Up shows the newest command,
        // and Down from there returns to an empty line.
        this.historyIndex = ClientTerminal.history().size();
    }

    @Override
    protected void m_7856_() {
        // Chat-box geometry: a wide panel centered on screen.
        this.panelWidth = Math.min(this.f_96543_ - 16, 420);
        this.panelHeight = Math.min(this.f_96544_ - 16, 240);
        this.panelX = (this.f_96543_ - this.panelWidth) / 2;
        this.panelY = (this.f_96544_ - this.panelHeight) / 2;

        // Keep the live text across resizes (window resize re-runs init).
        String text = this.input != null ? this.input.m_94155_() : "";
        // The input row is built again on every init, and the text read above carries over a
        // resize.
        this.input = new EditBox(this.f_96547_, this.panelX + 16, inputY(), this.panelWidth - 24, LINE_HEIGHT,
                Component.literal("Command"));
        this.input.m_94182_(false);
        // The length cap is set well above a chat line, so long pasted commands fit.
        this.input.m_94199_(32500);
        this.input.m_94202_(HackerStyle.CYAN);
        this.input.m_94144_(text);
        this.input.m_94151_(this::onEdited);
        // With focus never lost, keys always reach the input, and clicking the output cannot leave
        // typing dead.
        this.input.m_94190_(false); // the input never loses focus
        m_7787_(this.input);
        m_264313_(this.input);

        ClientTerminal.greetIfEmpty();
    }

    /** Y of the chat-box input row inside the panel. */
    private int inputY() {
        return this.panelY + this.panelHeight - 13;
    }

    /** Called when the screen is (already) open and new output arrived. */
    public void onOutput() {
        this.scroll = 0; // follow the text when new output lands while reading it
    }

    /** A suggestion reply arrived. Only the newest request's reply counts. */
    public void onSuggestions(int requestId, int start, List<String> list) {
        // Replies can arrive out of order. Dropping any reply whose id is not the latest stops an
        // old answer from replacing completions for newer text.
        if (requestId != this.suggestRequest) return;
        String value = this.input.m_94155_();
        // The start point is clamped to the current text. If the text got shorter before the reply
        // came back, substring would otherwise throw.
        this.suggestBase = value.substring(0, Mth.m_14045_(start, 0, value.length()));
        this.suggestions = list;
        this.selected = -1;
        this.applied = -1;
    }

    /** Every non-programmatic edit re-asks the server about the new text. */
    private void onEdited(String text) {
        if (this.applyingSuggestion) return;
        this.browsingHistory = false;
        this.applied = -1;
        this.selected = -1;
        // The old suggestions are cleared right away, so Tab and the dropdown never complete from
        // a reply that was for different text.
        this.suggestions = List.of(); // until the server answers for this text, Enter submits.
        this.suggestRequest++;
        // Blank text still bumps the request id, so any reply already on its way is ignored, but
        // no request is sent.
        if (!text.isBlank()) {
            PacketHandler.CHANNEL.sendToServer(new TerminalSuggestC2SPacket(this.suggestRequest, text));
        }
    }

    /** Whether the dropdown renders (and keys drive it): there are suggestions, the input isn't
     *  blank, and it wasn't filled from history. */
    private boolean suggestionsShown() {
        return !this.suggestions.isEmpty() && !this.browsingHistory && !this.input.m_94155_().isBlank();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        switch (keyCode) {
            case GLFW.GLFW_KEY_ENTER, GLFW.GLFW_KEY_KP_ENTER -> { // Enter submits the input
                submit();
                return true;
            }
            case GLFW.GLFW_KEY_TAB -> { // Tab steps through the dropdown, wrapping
                if (suggestionsShown()) {
                    // Once a suggestion has been applied, Tab moves on cyclically. Otherwise it
                    // applies the highlighted entry, or the first one if none is highlighted. With
                    // 3 suggestions and applied = 2, the next index is 0.
                    int next = this.applied >= 0
                            ? (this.applied + 1) % this.suggestions.size()
                            : Math.max(this.selected, 0);
                    applySuggestion(next);
                }
                return true; // consumed either way — Tab never leaves the widget focus cycle here.
            }
            case GLFW.GLFW_KEY_UP, GLFW.GLFW_KEY_DOWN -> { // Up / Down navigate the dropdown once you've keyed something, else history
                int dir = keyCode == GLFW.GLFW_KEY_UP ? -1 : 1;
                if (suggestionsShown()) {
                    // One Up from a fresh popup moves off "nothing picked" to the LAST entry —
                    // upward because the dropdown grows up from the input row.
                    int current = this.selected < 0 && dir < 0 ? 0 : this.selected;
                    this.selected = Math.floorMod(current + dir, this.suggestions.size());
                } else {
                    browseHistory(dir);
                }
                return true;
            }
            case GLFW.GLFW_KEY_PAGE_UP -> { // Page Up / Page Down scroll the history a page at a time
                // A page moves by one line less than fits, so one line stays in view for context.
                // The value is not clamped here; renderOutput clamps it on the next frame.
                this.scroll += visibleLines() - 1;
                return true;
            }
            case GLFW.GLFW_KEY_PAGE_DOWN -> {
                this.scroll -= visibleLines() - 1;
                return true;
            }
            default -> {
                return super.m_7933_(keyCode, scanCode, modifiers);
            }
        }
    }

    /** Completes the input to {@code index}'s suggestion after its base. */
    private void applySuggestion(int index) {
        // The flag keeps onEdited from treating this programmatic write as typing. If it did, the
        // suggestions and the applied index would be wiped straight away.
        this.applyingSuggestion = true;
        this.input.m_94144_(this.suggestBase + this.suggestions.get(index));
        this.input.m_94201_();
        this.applyingSuggestion = false;
        this.applied = index;
        this.selected = index;
    }

    private void browseHistory(int dir) {
        List<String> history = ClientTerminal.history();
        // The clamp goes up to history.size() and not size - 1. That extra slot is the empty fresh
        // line past the newest entry.
        int next = Mth.m_14045_(this.historyIndex + dir, 0, history.size());
        if (next == this.historyIndex) return;
        this.historyIndex = next;
        this.applyingSuggestion = true; // programmatic fill — keyed suggestions stop until you type
        this.input.m_94144_(next < history.size() ? history.get(next) : "");
        this.input.m_94201_();
        this.applyingSuggestion = false;
        this.browsingHistory = true;
    }

    private void submit() {
        runCommand(this.input.m_94155_().trim());
    }

    /** Sends one command: {@code clear} wipes locally, everything else ships to the server. */
    private void runCommand(String command) {
        if (command.isEmpty()) return;
        // The line itself is output — echo it before sending, so it lands ABOVE the server's
        // reply and the transcript reads as a conversation instead of a tree of answers.
        ClientTerminal.echo(command);
        if (command.equalsIgnoreCase("clear") || command.equalsIgnoreCase("cls")) {
            ClientTerminal.clear();
            ClientTerminal.greetIfEmpty();
        } else {
            PacketHandler.CHANNEL.sendToServer(new TerminalCommandC2SPacket(command));
        }
        // Setting the text to empty fires onEdited, which resets the suggestions and sends no
        // request because the text is blank.
        this.input.m_94144_("");
        this.historyIndex = ClientTerminal.history().size();
        this.scroll = 0;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            int suggestion = suggestionAt(mouseX, mouseY);
            if (suggestion >= 0) {
                applySuggestion(suggestion); // click completes too, like Tab
                this.input.m_93692_(true);
                return true;
            }
            // Otherwise a click on an output line runs that line's chat click event.
            Style clicked = styleAt(mouseX, mouseY);
            if (clicked != null && this.m_5561_(clicked)) {
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public void m_94757_(double mouseX, double mouseY) {
        int hovered = suggestionAt(mouseX, mouseY);
        if (hovered >= 0) this.selected = hovered; // hovering highlights, scrolling (below) moves
    }

    /** Runs chat-component click events carried by rendered lines. The terminal panel paints its
     *  own text, so the component's style is hit-tested directly instead. */
    @Override
    public boolean m_5561_(@Nullable Style style) {
        ClickEvent event = style != null ? style.m_131182_() : null;
        if (event != null && event.m_130622_() == ClickEvent.Action.RUN_COMMAND) {
            // Runs like a submitted line (echoed in the scrollback).
            runCommand(event.m_130623_());
            return true;
        }
        if (event != null && event.m_130622_() == ClickEvent.Action.SUGGEST_COMMAND) {
            // Fills the input instead of running it.
            this.input.m_94144_(event.m_130623_());
            this.input.m_94201_();
            this.input.m_93692_(true);
            return true;
        }
        return super.m_5561_(style);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Over the dropdown the wheel steps its selection; over the output it scrolls history.
        if (suggestionAt(mouseX, mouseY) >= 0) {
            // The wheel moves the selection within 0 to size - 1 and does not wrap. If nothing is
            // selected, scrolling down reaches 0.
            this.selected = Mth.m_14045_(this.selected - (int) Math.signum(delta), 0, this.suggestions.size() - 1);
            return true;
        }
        // Each wheel notch scrolls three lines. Positive delta goes back into older output.
        this.scroll += (int) Math.signum(delta) * 3;
        return true;
    }

    private int outputTop() {
        return this.panelY + 16;
    }

    private int outputBottom() {
        return this.panelY + this.panelHeight - 19; // hairline at panelY + panelHeight - 17
    }

    private int visibleLines() {
        // The result is never less than 1, so paging and the scrollbar math still work when the
        // panel is very short.
        return Math.max(1, (outputBottom() - outputTop()) / LINE_HEIGHT);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics); // vanilla dim backdrop

        int x0 = this.panelX;
        int x1 = this.panelX + this.panelWidth;
        int y1 = this.panelY + this.panelHeight;

        HackerStyle.drawPanel(graphics, this.f_96547_, this.panelX, this.panelY, this.panelWidth, this.panelHeight,
                "VICTIM://hacker_terminal", "[Esc] exit");

        // Divider between the chat history and the input row.
        graphics.m_280509_(x0 + 1, y1 - 17, x1 - 1, y1 - 16, HackerStyle.FAINT);

        renderOutput(graphics);

        // Chat-box prompt row: ">" then the input drawn by the EditBox widget.
        graphics.m_280056_(this.f_96547_, ">", x0 + 6, inputY(), HackerStyle.BLUE, false);
        this.input.m_88315_(graphics, mouseX, mouseY, partialTick);

        if (suggestionsShown()) {
            renderSuggestions(graphics); // last, so the dropdown draws over the output above
        } else {
            // Hovered component tooltips only when no dropdown covers the output it points into.
            graphics.m_280304_(this.f_96547_, styleAt(mouseX, mouseY), mouseX, mouseY);
        }
    }

    /** The output as wrapped render lines, oldest first — recomputed per frame. */
    private List<FormattedCharSequence> wrappedOutput() {
        int wrapWidth = this.panelWidth - 14;
        List<FormattedCharSequence> wrapped = new ArrayList<>();
        for (Component line : ClientTerminal.lines()) {
            List<FormattedCharSequence> split = this.f_96547_.m_92923_(line, wrapWidth);
            // An empty line still gets one blank row. Without it, blank lines would fold away and
            // the row count would drift from the hit test.
            wrapped.addAll(split.isEmpty() ? List.of(FormattedCharSequence.f_13691_) : split);
        }
        return wrapped;
    }

    /** The chat-component style under a screen position, or null — maps the pixel to the output
     *  line drawn at that row (bottom-anchored, scrolled) and asks the font where it lands. */
    @Nullable
    private Style styleAt(double mouseX, double mouseY) {
        int bottom = outputBottom();
        if (mouseX < this.panelX + 6 || mouseY < outputTop() || mouseY >= bottom) return null;
        // Rows are counted upward from the output bottom to match renderOutput's bottom-anchored
        // layout. Changing either one without the other breaks hover and click hit-testing.
        int fromBottom = (bottom - 1 - (int) mouseY) / LINE_HEIGHT;
        List<FormattedCharSequence> wrapped = wrappedOutput();
        int index = wrapped.size() - 1 - this.scroll - fromBottom;
        if (fromBottom >= visibleLines() || index < 0) return null;
        return this.f_96547_.m_92865_().m_92338_(wrapped.get(index), (int) mouseX - (this.panelX + 6));
    }

    private void renderOutput(GuiGraphics graphics) {
        List<FormattedCharSequence> wrapped = wrappedOutput();

        int visible = visibleLines();
        int maxScroll = Math.max(0, wrapped.size() - visible);
        // This is the one place scroll gets clamped. Key and wheel handlers can push it out of
        // range between frames.
        this.scroll = Mth.m_14045_(this.scroll, 0, maxScroll);

        // Bottom-anchored: the newest line sits just above the hairline.
        int baseline = outputBottom();
        for (int i = 0; i < visible; i++) {
            int index = wrapped.size() - 1 - this.scroll - i;
            if (index < 0) break;
            graphics.m_280649_(this.f_96547_, wrapped.get(index), this.panelX + 6,
                    baseline - (i + 1) * LINE_HEIGHT, HackerStyle.TEXT, false);
        }

        // Scrollbar, only when there's more history than fits.
        if (maxScroll > 0) {
            int trackTop = outputTop();
            int trackHeight = baseline - trackTop;
            int thumbHeight = Math.max(8, trackHeight * visible / wrapped.size());
            // When scroll is 0, the thumb sits at the bottom of the track, and at maxScroll it
            // sits at the top. This division only runs when maxScroll > 0.
            int thumbTop = trackTop + (trackHeight - thumbHeight) * (maxScroll - this.scroll) / maxScroll;
            int barX = this.panelX + this.panelWidth - 4;
            graphics.m_280509_(barX, trackTop, barX + 2, baseline, HackerStyle.tint(0x3336AAFF));
            graphics.m_280509_(barX, thumbTop, barX + 2, thumbTop + thumbHeight, HackerStyle.BLUE);
        }
    }

    /**
     * Geometry of the suggestion dropdown — the visible window of the suggestion list and where it
     * sits — shared by {@link #renderSuggestions} and the {@link #suggestionAt} hit test so the
     * two can't drift. It anchors left at the typed token's start column and grows upward from the
     * input row, so it never hides what's being typed.
     */
    private record SuggestionBox(int x, int y, int width, int height, int first, int count) {}

    private SuggestionBox suggestionBox() {
        int count = Math.min(MAX_SHOWN_SUGGESTIONS, this.suggestions.size());
        // Keep the selection in view: show a window ending at it.
        int first = Mth.m_14045_(this.selected - count + 1, 0, this.suggestions.size() - count);

        int width = 0;
        for (int i = first; i < first + count; i++) {
            width = Math.max(width, this.f_96547_.m_92895_(this.suggestions.get(i)));
        }
        width += 6; // padding

        // The box lines up under where the completed token starts, but is pushed left when needed
        // so it stays inside the panel's right edge.
        int x = Math.min(this.input.m_252754_() + this.f_96547_.m_92895_(this.suggestBase),
                this.panelX + this.panelWidth - 2 - width);
        int height = count * LINE_HEIGHT + 2;
        int y = inputY() - 4 - height;
        return new SuggestionBox(x, y, width, height, first, count);
    }

    /** The suggestion under a screen position, as an index into {@link #suggestions}, or -1. */
    private int suggestionAt(double mouseX, double mouseY) {
        if (!suggestionsShown()) return -1;
        SuggestionBox box = suggestionBox();
        if (mouseX < box.x() || mouseX >= box.x() + box.width()) return -1;
        // The one-pixel border rows are excluded, so only the inside rows map to suggestions. The
        // min below covers the last partial row.
        if (mouseY < box.y() + 1 || mouseY >= box.y() + box.height() - 1) return -1;
        return box.first() + Math.min(box.count() - 1, (int) (mouseY - box.y() - 1) / LINE_HEIGHT);
    }

    /** Draws the completion dropdown above the input row. */
    private void renderSuggestions(GuiGraphics graphics) {
        SuggestionBox box = suggestionBox();
        int x = box.x(), y = box.y(), width = box.width(), height = box.height();
        int first = box.first(), count = box.count();
        int end = first + count;

        graphics.m_280168_().m_85836_();
        // The Z translate lifts the dropdown above output text and the scrollbar that were drawn
        // earlier in the same frame.
        graphics.m_280168_().m_252880_(0, 0, 200); // over the output and its scrollbar
        // Dark fill under a blue outline.
        graphics.m_280509_(x, y, x + width, y + height, 0xF0050A12);
        graphics.m_280637_(x, y, width, height, HackerStyle.BLUE);

        for (int i = first; i < end; i++) {
            boolean active = i == this.selected;
            int rowY = y + 1 + (i - first) * LINE_HEIGHT;
            if (active) {
                graphics.m_280509_(x + 1, rowY, x + width - 1, rowY + LINE_HEIGHT, HackerStyle.FAINT);
            }
            graphics.m_280056_(this.f_96547_, this.suggestions.get(i), x + 3, rowY + 1,
                    active ? HackerStyle.CYAN : HackerStyle.tint(0xFF8FB8C8), false);
        }

        if (this.suggestions.size() > count) {
            int more = this.suggestions.size() - count;
            graphics.m_280056_(this.f_96547_, "+" + more + " more", x + width + 3, y + height - LINE_HEIGHT + 1,
                    HackerStyle.DIM, false);
        }
        graphics.m_280168_().m_85849_();
    }

    @Override
    public boolean m_7043_() {
        // Returning false means the game does not pause while the terminal is open.
        return false;
    }
}
