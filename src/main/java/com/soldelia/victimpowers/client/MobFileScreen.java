/*
 * Shows a scrollable panel of rows built from one MobScanData snapshot, and turns clicks on those
 * rows into client-to-server packets tagged with data.entityId. The m_7856_ override lays out the
 * window, rebuilds the entry list and sums row heights into contentHeight so scrolling can be
 * clamped. Render and click handling walk entries in the same order, starting at viewTop -
 * scrollY, so a click lands on the row drawn under the cursor. Each Entry subclass draws itself
 * and hit-tests its controls with the same geometry in render and mouseClicked. Edits update local
 * state at once, so the panel shows the new value without waiting for the server.
 */
package com.soldelia.victimpowers.client;

import com.soldelia.victimpowers.network.DeleteMobC2SPacket;
import com.soldelia.victimpowers.network.PacketHandler;
import com.soldelia.victimpowers.network.SetAttributeC2SPacket;
import com.soldelia.victimpowers.network.ToggleAbilityC2SPacket;
import com.soldelia.victimpowers.network.ToggleGoalC2SPacket;
import com.soldelia.victimpowers.network.ToggleMobFlagC2SPacket;
import com.soldelia.victimpowers.scan.MobScanData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;

/**
 * Popup ("mob file") for a scanned entity.
 *
 * Offers editable controls: AI/gravity/invulnerable/silent/glowing flags,
 * special ability toggles, attribute steppers (0/-/+/reset), and goal
 * enable/disable — all sent to the server as packets. Flag rows read their
 * state from a local changed-map when the entry list is rebuilt.
 */
public class MobFileScreen extends Screen {

    // --- Palette ---
    private static final int COLOR_PANEL = 0xF00A0E18;
    private static final int COLOR_BORDER = 0xFF35D6FF;
    private static final int COLOR_TITLE = 0xFF6FE9FF;
    private static final int COLOR_HEADER = 0xFF35D6FF;
    private static final int COLOR_LABEL = 0xFF8AA0B4;
    private static final int COLOR_VALUE = 0xFFE8F4FF;
    private static final int COLOR_BTN = 0xFF1B2436;
    private static final int COLOR_BTN_HOVER = 0xFF2A3850;
    private static final int COLOR_BTN_BORDER = 0xFF3A4A63;
    /**
     * ON/OFF colors are shared by flag, goal and ability toggles, and are chosen from the current
     * boolean.
     */
    private static final int COLOR_ON = 0xFF3FE08A;
    private static final int COLOR_OFF = 0xFFE0603F;
    /**
     * Fills the small marker square drawn before a goal that reports running.
     */
    private static final int COLOR_RUNNING = 0xFF7CFF6B;

    /**
     * Ability, attribute and goal edits write into the objects this snapshot holds, but its flag
     * fields are never written; changedFlags overrides them instead.
     */
    private final MobScanData data;

    /**
     * List order is the vertical order on screen; each row's height advances the y cursor in
     * render, click handling and the contentHeight sum.
     */
    private final List<Entry> entries = new ArrayList<>();
    /** Locally-edited flag values, kept across entry rebuilds. */
    private final Map<Byte, Boolean> changedFlags = new HashMap<>();

    // Layout (computed in init)
    private int winX, winY, winW, winH;
    /**
     * Vertical bounds of the scrolling region, used for wheel and click hit-tests and for the
     * rectangle passed to m_280588_ in render.
     */
    private int viewTop, viewBottom; // scrollable content region
    private int contentX, contentW;
    /**
     * Pixel offset of the content, kept in [0, contentHeight - (viewBottom - viewTop)] by
     * clampScroll.
     */
    private int scrollY;
    private int contentHeight;

    public MobFileScreen(MobScanData data) {
        super(Component.m_237113_("Mob File"));
        this.data = data;
    }

    @Override
    protected void m_7856_() {
        // Height is capped at 256 and otherwise leaves 15 px above and below; for example,
        // f_96544_ = 240 gives winH 210 and winY 15, so the window is vertically centred and
        // pinned 12 px from the left.
        winW = 300;
        winH = Math.min(this.f_96544_ - 30, 256);
        winX = 12;
        winY = (this.f_96544_ - winH) / 2;

        // 22 px are left for the title and separator, and the bottom 28 px hold the button bar.
        viewTop = winY + 22;
        viewBottom = winY + winH - 28;
        contentX = winX + 8;
        // 300 - 16 - 6 = 278 px of row width, keeping 6 px on the right for the scrollbar strip.
        contentW = winW - 16 - 6; // leave room for scrollbar

        // contentHeight must be summed after the rebuild and before clampScroll, because
        // clampScroll reads it; the old scrollY is re-clamped in case the content or view has
        // shrunk.
        buildEntries();
        contentHeight = 0;
        for (Entry e : entries) contentHeight += e.height;
        scrollY = clampScroll(scrollY);

        int barY = winY + winH - 24;
        // Two equal buttons with 8 px outer margins and an 8 px gap: (300 - 24) / 2 = 138 px each.
        int half = (winW - 24) / 2;

        m_142416_(Button.m_253074_(Component.m_237113_("✖ Delete"), b -> {
            // The delete request is sent before m_7379_ runs, which the Done button also calls.
            PacketHandler.CHANNEL.sendToServer(new DeleteMobC2SPacket(data.entityId));
            this.m_7379_();
        }).m_252987_(winX + 8, barY, half, 18).m_253136_());

        m_142416_(Button.m_253074_(Component.m_237113_("Done"), b -> this.m_7379_())
                .m_252987_(winX + winW - 8 - half, barY, half, 18).m_253136_());
    }

    /**
     * Flag rows take their value from changedFlags before the snapshot, so toggles made earlier
     * survive a rebuild. The AI row appears only when hasAi is set, the Health row only when
     * maxHealth > 0, and the ability, attribute and goal sections are skipped when their lists are
     * empty.
     */
    private void buildEntries() {
        entries.clear();
        entries.add(new HeaderEntry("INFO"));
        entries.add(new InfoEntry("Type", data.typeId));
        entries.add(new InfoEntry("Name", data.name));
        entries.add(new InfoEntry("UUID", shortUuid(data.uuid)));
        entries.add(new InfoEntry("Created", createdString()));
        entries.add(new InfoEntry("Age", ageString()));
        entries.add(new InfoEntry("Position", String.format("%.1f, %.1f, %.1f", data.x, data.y, data.z)));
        if (data.maxHealth > 0) {
            entries.add(new InfoEntry("Health", String.format("%.1f / %.1f", data.health, data.maxHealth)));
        }

        entries.add(new HeaderEntry("FLAGS"));
        if (data.hasAi) {
            entries.add(new ToggleEntry("AI (brain)", changedFlags.getOrDefault(MobScanData.FLAG_AI, data.ai), MobScanData.FLAG_AI));
        }
        entries.add(new ToggleEntry("Gravity", changedFlags.getOrDefault(MobScanData.FLAG_GRAVITY, data.gravity), MobScanData.FLAG_GRAVITY));
        entries.add(new ToggleEntry("Invulnerable", changedFlags.getOrDefault(MobScanData.FLAG_INVULNERABLE, data.invulnerable), MobScanData.FLAG_INVULNERABLE));
        entries.add(new ToggleEntry("Silent", changedFlags.getOrDefault(MobScanData.FLAG_SILENT, data.silent), MobScanData.FLAG_SILENT));
        entries.add(new ToggleEntry("Glowing", changedFlags.getOrDefault(MobScanData.FLAG_GLOWING, data.glowing), MobScanData.FLAG_GLOWING));

        if (!data.abilities.isEmpty()) {
            entries.add(new HeaderEntry("SPECIAL ABILITIES"));
            for (MobScanData.AbilityInfo a : data.abilities) {
                entries.add(new AbilityEntry(a));
            }
        }

        if (!data.attributes.isEmpty()) {
            entries.add(new HeaderEntry("ATTRIBUTES"));
            for (MobScanData.AttrInfo a : data.attributes) {
                entries.add(new AttributeEntry(a));
            }
        }

        if (!data.goals.isEmpty()) {
            entries.add(new HeaderEntry("BEHAVIORS (AI goals)"));
            for (MobScanData.GoalInfo g : data.goals) {
                entries.add(new GoalEntry(g));
            }
        }
    }

    private int clampScroll(int s) {
        // For example, contentHeight 400 and a 160 px view give a range of 0..240; content shorter
        // than the view forces the offset to 0.
        int max = Math.max(0, contentHeight - (viewBottom - viewTop));
        return Math.max(0, Math.min(s, max));
    }

    // ===================== Packet senders =====================

    private void sendFlag(byte flag, boolean value) {
        // Each sender builds one packet carrying data.entityId and sends it over
        // PacketHandler.CHANNEL; the row classes call these after updating their local state.
        PacketHandler.CHANNEL.sendToServer(new ToggleMobFlagC2SPacket(data.entityId, flag, value));
    }

    private void sendAttribute(String id, double value) {
        PacketHandler.CHANNEL.sendToServer(new SetAttributeC2SPacket(data.entityId, id, value));
    }

    private void sendGoal(String name, int priority, boolean enable) {
        PacketHandler.CHANNEL.sendToServer(new ToggleGoalC2SPacket(data.entityId, name, priority, enable));
    }

    private void sendAbility(String id, boolean enabled) {
        PacketHandler.CHANNEL.sendToServer(new ToggleAbilityC2SPacket(data.entityId, id, enabled));
    }

    private void playClick() {
        // Played only after a row control has actually changed something.
        Minecraft.m_91087_().m_91106_().m_120367_(
                SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
    }

    // ===================== Input =====================

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // The wheel is consumed only inside the window's width and the view's height. Each unit of
        // delta moves 16 px, and positive delta lowers scrollY: at scrollY 40, delta 1 gives 24.
        if (mx >= winX && mx <= winX + winW && my >= viewTop && my <= viewBottom) {
            scrollY = clampScroll(scrollY - (int) (delta * 16));
            return true;
        }
        return super.m_6050_(mx, my, delta);
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // The hit area runs 4 px left of the content and 8 px past it, so the scrollbar strip
        // counts as content. Rows above the view are still walked to advance y, but the my >=
        // viewTop test keeps them from receiving clicks.
        if (my >= viewTop && my <= viewBottom && mx >= contentX - 4 && mx <= contentX + contentW + 8) {
            int y = viewTop - scrollY;
            for (Entry e : entries) {
                if (my >= y && my < y + e.height) {
                    // The first row containing the cursor gets the click; returning true stops the
                    // search, and a row that declines lets the event fall through to super.
                    if (e.mouseClicked(mx, my, contentX, y, contentW, button)) return true;
                }
                y += e.height;
            }
        }
        return super.m_6375_(mx, my, button);
    }

    // ===================== Render =====================

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280509_(winX, winY, winX + winW, winY + winH, COLOR_PANEL);
        drawBorder(g, winX, winY, winW, winH, HackerStyle.tint(COLOR_BORDER));

        g.m_280614_(f_96547_, Component.m_237113_("⌗ MOB FILE — " + data.typeId), winX + 8, winY + 7, HackerStyle.tint(COLOR_TITLE), false);
        g.m_280509_(winX + 6, viewTop - 3, winX + winW - 6, viewTop - 2, 0x40FFFFFF);

        // Only rows that overlap the view are rendered, between the m_280588_ call on the view
        // rectangle and the matching m_280618_ after the loop.
        g.m_280588_(winX + 4, viewTop, winX + winW - 4, viewBottom);
        int y = viewTop - scrollY;
        for (Entry e : entries) {
            if (y + e.height >= viewTop && y <= viewBottom) {
                e.render(g, contentX, y, contentW, mouseX, mouseY);
            }
            y += e.height;
        }
        g.m_280618_();

        // Drawn after m_280618_ so the bar sits outside the rows' bounded area.
        drawScrollbar(g);

        // The super call comes last so the widgets added with m_142416_ draw over the panel.
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    private void drawScrollbar(GuiGraphics g) {
        int viewH = viewBottom - viewTop;
        // The early return also ensures maxScroll > 0 for the division below.
        if (contentHeight <= viewH) return;
        int barX = winX + winW - 6;
        // The knob height is proportional to the visible fraction, with a 16 px minimum. With
        // viewH 160 and content 400, knobH = 64 and maxScroll = 240, so scrollY 120 puts the knob
        // at viewTop + 96 * 120 / 240 = viewTop + 48.
        int knobH = Math.max(16, viewH * viewH / contentHeight);
        int maxScroll = contentHeight - viewH;
        int knobY = viewTop + (viewH - knobH) * scrollY / maxScroll;
        g.m_280509_(barX, viewTop, barX + 3, viewBottom, 0x40FFFFFF);
        g.m_280509_(barX, knobY, barX + 3, knobY + knobH, HackerStyle.tint(COLOR_BORDER));
    }

    // ===================== Helpers =====================

    private void miniButton(GuiGraphics g, int x, int y, int w, int h, String label, boolean hover, int textColor) {
        g.m_280509_(x, y, x + w, y + h, hover ? COLOR_BTN_HOVER : COLOR_BTN);
        drawBorder(g, x, y, w, h, COLOR_BTN_BORDER);
        int tw = f_96547_.m_92895_(label);
        // Centres the label horizontally by its measured width and vertically with 8 px taken as
        // the text height.
        g.m_280056_(f_96547_, label, x + (w - tw) / 2, y + (h - 8) / 2, textColor, false);
    }

    private static void drawBorder(GuiGraphics g, int x, int y, int w, int h, int color) {
        // Four 1 px strips drawn inside the rectangle's edges, so the border does not enlarge the
        // box.
        g.m_280509_(x, y, x + w, y + 1, color);
        g.m_280509_(x, y + h - 1, x + w, y + h, color);
        g.m_280509_(x, y, x + 1, y + h, color);
        g.m_280509_(x + w - 1, y, x + w, y + h, color);
    }

    private static boolean inRect(double mx, double my, int x, int y, int w, int h) {
        // Half-open bounds: a 44 px button at x = 100 covers 100 to 143.99.
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    /**
     * Adds characters greedily while the prefix plus "…" still fits, so any trimmed result ends
     * with the ellipsis; if even one character plus "…" is too wide, only "…" is returned.
     */
    private String trimToWidth(String s, int maxWidth) {
        if (f_96547_.m_92895_(s) <= maxWidth) return s;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (f_96547_.m_92895_(sb.toString() + s.charAt(i) + "…") > maxWidth) break;
            sb.append(s.charAt(i));
        }
        return sb + "…";
    }

    private static String shortUuid(String uuid) {
        // Keeps the first 13 characters plus an ellipsis; shorter strings are returned unchanged.
        return uuid.length() >= 13 ? uuid.substring(0, 13) + "…" : uuid;
    }

    /**
     * Uses 24000 ticks per day and 1000 per hour, shifted 6 hours so tick 0 reads 06:00. For
     * example, t = 30500 gives day 1 and 6500 into the day, so hour (6 + 6) % 24 = 12 and minute
     * 500 * 60 / 1000 = 30, showing "Day 1, 12:30".
     */
    private String createdString() {
        long t = data.birthGameTime;
        long day = t / 24000L;
        long tod = t % 24000L;
        int hour = (int) (((tod / 1000L) + 6L) % 24L);
        int minute = (int) ((tod % 1000L) * 60L / 1000L);
        return String.format("Day %d, %02d:%02d", day, hour, minute);
    }

    private String ageString() {
        // A negative difference clamps to 0. Output is days and hours, else hours and minutes,
        // else minutes plus seconds at 20 ticks each: 1500 ticks gives "1h 30m", and 300 ticks
        // gives "18m (15s)".
        long age = Math.max(0L, data.currentGameTime - data.birthGameTime);
        long d = age / 24000L;
        long h = (age % 24000L) / 1000L;
        long m = (age % 1000L) * 60L / 1000L;
        if (d > 0) return d + "d " + h + "h";
        if (h > 0) return h + "h " + m + "m";
        return m + "m (" + (age / 20L) + "s)";
    }

    /** Reasonable increment for stepping an attribute, scaled by its magnitude. */
    private static double stepFor(double def) {
        // Picks the step from the default value, not the current one: a default of 0.25 steps by
        // 0.05, and a default of exactly 20 already steps by 5.
        double ref = Math.abs(def);
        if (ref < 1.0) return 0.05;
        if (ref < 20.0) return 1.0;
        return 5.0;
    }

    /**
     * Drops everything up to the first ':' and then up to the first '.':
     * "minecraft:generic.max_health" becomes "max_health".
     */
    private static String shortName(String id) {
        String s = id;
        int colon = s.indexOf(':');
        if (colon >= 0) s = s.substring(colon + 1);
        int dot = s.indexOf('.');
        if (dot >= 0) s = s.substring(dot + 1);
        return s;
    }

    private static String fmt(double v) {
        // Whole numbers below 1e9 print without decimals ("20"); other values print with two
        // decimals ("0.70"), including NaN, which fails the floor test.
        if (v == Math.floor(v) && !Double.isInfinite(v) && Math.abs(v) < 1e9) {
            return String.valueOf((long) v);
        }
        return String.format("%.2f", v);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    // ===================== Row types =====================

    abstract static class Entry {
        /**
         * Row height in pixels, 11 unless a subclass constructor sets another; it is the only
         * layout input the screen reads from a row.
         */
        int height = 11;

        abstract void render(GuiGraphics g, int x, int y, int w, int mouseX, int mouseY);

        /**
         * Rows return true to consume a click; this default makes header and info rows
         * non-interactive.
         */
        boolean mouseClicked(double mx, double my, int x, int y, int w, int button) {
            return false;
        }
    }

    private class HeaderEntry extends Entry {
        final String text;

        HeaderEntry(String text) {
            this.text = text;
            this.height = 16;
        }

        @Override
        void render(GuiGraphics g, int x, int y, int w, int mouseX, int mouseY) {
            // Text sits 5 px down the 16 px row, with a faint rule running from just past the text
            // to the right edge.
            g.m_280056_(f_96547_, text, x, y + 5, HackerStyle.tint(COLOR_HEADER), false);
            g.m_280509_(x + f_96547_.m_92895_(text) + 5, y + 9, x + w, y + 10, 0x30FFFFFF);
        }
    }

    private class InfoEntry extends Entry {
        final String label, value;

        InfoEntry(String label, String value) {
            this.label = label;
            this.value = value;
            this.height = 11;
        }

        @Override
        void render(GuiGraphics g, int x, int y, int w, int mouseX, int mouseY) {
            g.m_280056_(f_96547_, label, x, y + 1, COLOR_LABEL, false);
            // Labels take a fixed 72 px column, and values are trimmed to the remaining w - 72 px.
            g.m_280056_(f_96547_, trimToWidth(value, w - 72), x + 72, y + 1, COLOR_VALUE, false);
        }
    }

    private class ToggleEntry extends Entry {
        final String label;
        boolean value;
        final byte flag;

        ToggleEntry(String label, boolean value, byte flag) {
            this.label = label;
            this.value = value;
            this.flag = flag;
            this.height = 16;
        }

        @Override
        void render(GuiGraphics g, int x, int y, int w, int mouseX, int mouseY) {
            g.m_280056_(f_96547_, label, x, y + 4, COLOR_VALUE, false);
            // The 44 px ON/OFF button is right-aligned; mouseClicked recomputes the same box so
            // the hit area matches the drawing.
            int bw = 44, bx = x + w - bw, by = y + 1;
            miniButton(g, bx, by, bw, 14, value ? "ON" : "OFF", inRect(mouseX, mouseY, bx, by, bw, 14), value ? COLOR_ON : COLOR_OFF);
        }

        @Override
        boolean mouseClicked(double mx, double my, int x, int y, int w, int button) {
            int bw = 44, bx = x + w - bw, by = y + 1;
            if (button == 0 && inRect(mx, my, bx, by, bw, 14)) {
                value = !value;
                // Recording the new value in changedFlags lets a later buildEntries show it,
                // because the snapshot's flag fields keep their scanned values.
                changedFlags.put(flag, value);
                sendFlag(flag, value);
                playClick();
                return true;
            }
            return false;
        }
    }

    private class AttributeEntry extends Entry {
        final MobScanData.AttrInfo a;
        final String shortName;

        AttributeEntry(MobScanData.AttrInfo a) {
            this.a = a;
            this.shortName = MobFileScreen.shortName(a.id);
            this.height = 16;
        }

        private double clamp(double v) {
            return Math.max(a.min, Math.min(a.max, v));
        }

        @Override
        void render(GuiGraphics g, int x, int y, int w, int mouseX, int mouseY) {
            int bw = 14, gap = 2, by = y + 1;
            // Four 14 px buttons laid out right to left with 2 px gaps. With w = 278, R, +, - and
            // 0 start at x + 264, x + 248, x + 232 and x + 216.
            int rRx = x + w - bw, pRx = rRx - gap - bw, mRx = pRx - gap - bw, zRx = mRx - gap - bw;

            // Holds the name 50 px short of the 0 button, leaving room for the value text, which
            // is right-aligned 6 px before that button.
            g.m_280056_(f_96547_, trimToWidth(shortName, (zRx - x) - 50), x, y + 4, COLOR_VALUE, false);

            String vs = fmt(a.value);
            g.m_280056_(f_96547_, vs, zRx - 6 - f_96547_.m_92895_(vs), y + 4, HackerStyle.tint(COLOR_HEADER), false);

            miniButton(g, zRx, by, bw, 14, "0", inRect(mouseX, mouseY, zRx, by, bw, 14), COLOR_LABEL);
            miniButton(g, mRx, by, bw, 14, "-", inRect(mouseX, mouseY, mRx, by, bw, 14), COLOR_VALUE);
            miniButton(g, pRx, by, bw, 14, "+", inRect(mouseX, mouseY, pRx, by, bw, 14), COLOR_VALUE);
            miniButton(g, rRx, by, bw, 14, "R", inRect(mouseX, mouseY, rRx, by, bw, 14), COLOR_LABEL);
        }

        @Override
        boolean mouseClicked(double mx, double my, int x, int y, int w, int button) {
            if (button != 0) return false;
            int bw = 14, gap = 2, by = y + 1;
            int rRx = x + w - bw, pRx = rRx - gap - bw, mRx = pRx - gap - bw, zRx = mRx - gap - bw;
            // The step is multiplied by 10 when Screen.m_96638_() returns true.
            double step = stepFor(a.def) * (Screen.m_96638_() ? 10.0 : 1.0);

            // next stays null when the click misses all four buttons. Every result, including 0
            // and reset, is clamped to [a.min, a.max]: with default 0.7, value 0.7 and max 0.7,
            // "+" yields 0.7 again and still sends.
            Double next = null;
            if (inRect(mx, my, zRx, by, bw, 14)) next = clamp(0);
            else if (inRect(mx, my, mRx, by, bw, 14)) next = clamp(a.value - step);
            else if (inRect(mx, my, pRx, by, bw, 14)) next = clamp(a.value + step);
            else if (inRect(mx, my, rRx, by, bw, 14)) next = clamp(a.def);

            if (next != null) {
                // Writing into the shared AttrInfo makes the row show the new value on the next
                // frame; since buildEntries wraps the same objects, the edit also survives a
                // rebuild.
                a.value = next;
                sendAttribute(a.id, next);
                playClick();
                return true;
            }
            return false;
        }
    }

    private class GoalEntry extends Entry {
        final MobScanData.GoalInfo g;

        GoalEntry(MobScanData.GoalInfo g) {
            this.g = g;
            this.height = 16;
        }

        @Override
        void render(GuiGraphics gfx, int x, int y, int w, int mouseX, int mouseY) {
            int bw = 44, bx = x + w - bw, by = y + 1;
            // A 4 × 4 marker left of the name appears only for goals flagged running; the name
            // starts 7 px in to clear it.
            if (g.running) gfx.m_280509_(x, y + 5, x + 4, y + 9, COLOR_RUNNING);
            gfx.m_280056_(f_96547_, trimToWidth(g.name, (bx - x) - 16), x + 7, y + 4, COLOR_VALUE, false);
            miniButton(gfx, bx, by, bw, 14, g.enabled ? "ON" : "OFF", inRect(mouseX, mouseY, bx, by, bw, 14), g.enabled ? COLOR_ON : COLOR_OFF);
        }

        @Override
        boolean mouseClicked(double mx, double my, int x, int y, int w, int button) {
            int bw = 44, bx = x + w - bw, by = y + 1;
            if (button == 0 && inRect(mx, my, bx, by, bw, 14)) {
                g.enabled = !g.enabled;
                // The packet carries the goal's name together with its priority.
                sendGoal(g.name, g.priority, g.enabled);
                playClick();
                return true;
            }
            return false;
        }
    }

    /** A Special Ability toggle row — label + ON/OFF control. */
    private class AbilityEntry extends Entry {
        final MobScanData.AbilityInfo ability;

        AbilityEntry(MobScanData.AbilityInfo ability) {
            this.ability = ability;
            this.height = 16;
        }

        @Override
        void render(GuiGraphics g, int x, int y, int w, int mouseX, int mouseY) {
            g.m_280056_(f_96547_, ability.label, x, y + 4, COLOR_VALUE, false);
            int bw = 44, bx = x + w - bw, by = y + 1;
            miniButton(g, bx, by, bw, 14, ability.enabled ? "ON" : "OFF", inRect(mouseX, mouseY, bx, by, bw, 14), ability.enabled ? COLOR_ON : COLOR_OFF);
        }

        @Override
        boolean mouseClicked(double mx, double my, int x, int y, int w, int button) {
            int bw = 44, bx = x + w - bw, by = y + 1;
            if (button == 0 && inRect(mx, my, bx, by, bw, 14)) {
                // The ability object comes from data.abilities and is reused when entries are
                // rebuilt, so its toggled state persists without a changedFlags entry.
                ability.enabled = !ability.enabled;
                sendAbility(ability.id, ability.enabled);
                playClick();
                return true;
            }
            return false;
        }
    }
}
