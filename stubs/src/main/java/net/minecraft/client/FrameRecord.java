// Stand-in for the host's rendered frame (host not available here): what one frame drew, kept for the launcher's show.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.BufferBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FrameRecord {
    public record Text(String phase, String text, int x, int y, int argb) {}
    public record Blit(String phase, String texture, int x, int y, int w, int h) {}
    public record Item(String phase, String item, int x, int y, List<Integer> tints) {}
    public record EntityDraw(String type, int id, float scale) {}

    /** "world", "hud" or "screen": where the current drawing happens. */
    public String phase = "world";
    public final List<Text> texts = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();
    public final List<EntityDraw> entities = new ArrayList<>();
    public int fills;
    public final Map<String, Integer> vertexCounts = new LinkedHashMap<>();
    public final Map<String, Set<String>> vertexColours = new LinkedHashMap<>();

    public void clear() {
        phase = "world"; texts.clear(); blits.clear(); items.clear(); entities.clear(); fills = 0;
        vertexCounts.clear(); vertexColours.clear();
    }

    public void text(String s, int x, int y, int argb) { texts.add(new Text(phase, s, x, y, argb)); }

    public void vertices(String type, List<BufferBuilder.Vertex> list) {
        if (list.isEmpty()) return;
        vertexCounts.merge(type, list.size(), Integer::sum);
        Set<String> colours = vertexColours.computeIfAbsent(type, k -> new LinkedHashSet<>());
        for (BufferBuilder.Vertex v : list) if (colours.size() < 6) colours.add(String.format("%08X", v.argb()));
    }

    /** Text for the launcher's show: drawn text with positions and colours, blits, items, vertex counts. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        for (String ph : List.of("hud", "screen")) {
            for (Text t : texts) if (t.phase.equals(ph))
                sb.append(String.format("  [%s] \"%s\" at %d,%d colour %08X%n", ph, t.text, t.x, t.y, t.argb));
            for (Item i : items) if (i.phase.equals(ph))
                sb.append(String.format("  [%s] item %s at %d,%d tints %s%n", ph, i.item, i.x, i.y, hex(i.tints)));
            for (Blit b : blits) if (b.phase.equals(ph))
                sb.append(String.format("  [%s] blit %s at %d,%d size %dx%d%n", ph, b.texture, b.x, b.y, b.w, b.h));
        }
        if (fills > 0) sb.append("  filled rectangles: ").append(fills).append('\n');
        for (EntityDraw e : entities) sb.append(String.format("  drew %s #%d at scale %.3f%n", e.type, e.id, e.scale));
        vertexCounts.forEach((k, v) -> sb.append("  vertices ").append(k).append(": ").append(v)
                .append(" colours ").append(vertexColours.get(k)).append('\n'));
        return sb.toString();
    }

    private static List<String> hex(List<Integer> l) {
        List<String> out = new ArrayList<>();
        for (int c : l) out.add(c == -1 ? "none" : String.format("%06X", c & 0xFFFFFF));
        return out;
    }
}
