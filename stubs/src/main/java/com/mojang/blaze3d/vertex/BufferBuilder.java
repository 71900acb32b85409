// Stand-in for Minecraft's BufferBuilder (host not available here): only the members this mod calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

/** Records vertices (position + colour) instead of filling a GPU buffer. */
public class BufferBuilder implements VertexConsumer {
    /** One recorded vertex: x, y, z, argb colour. */
    public record Vertex(double x, double y, double z, int argb) {}

    public final String name;
    public final List<Vertex> vertices = new ArrayList<>();
    private double x, y, z;
    private int argb = 0xFFFFFFFF;
    private VertexFormat.Mode mode;

    public BufferBuilder(String name) { this.name = name; }

    /** begin */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { this.mode = mode; vertices.clear(); }

    /** end: hands the recorded vertices over for drawing. */
    public RenderedBuffer m_231175_() {
        RenderedBuffer out = new RenderedBuffer(mode == null ? name : mode.name().toLowerCase(), List.copyOf(vertices));
        vertices.clear();
        return out;
    }

    @Override public VertexConsumer m_5483_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; return this; }
    @Override public VertexConsumer m_85950_(float r, float g, float b, float a) {
        // Rounds and clamps each channel, while the game truncates, so 0.5 gives 128 here but 127
        // there.
        argb = (c(a) << 24) | (c(r) << 16) | (c(g) << 8) | c(b);
        return this;
    }
    @Override public VertexConsumer m_7421_(float u, float v) { return this; }
    @Override public VertexConsumer m_86008_(int overlay) { return this; }
    @Override public VertexConsumer m_85969_(int light) { return this; }
    @Override public VertexConsumer m_5601_(float x, float y, float z) { return this; }
    @Override public void m_5752_() { vertices.add(new Vertex(x, y, z, argb)); }

    private static int c(float f) { return Math.max(0, Math.min(255, Math.round(f * 255f))); }

    /** The finished vertices of one begin/end. */
    public record RenderedBuffer(String name, List<Vertex> vertices) {}
}
