// Stand-in for Minecraft's VertexFormat (host not available here): only the members this mod calls.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public final String name;

    public VertexFormat(String name) { this.name = name; }

    public enum Mode { LINES, DEBUG_LINE_STRIP, QUADS }
}
