// Stand-in for Minecraft's LiteralContents (host not available here): only the members this mod calls.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.Style;

import java.util.function.BiConsumer;

/** Plain text. */
public record LiteralContents(String text) implements ComponentContents {
    public void visit(BiConsumer<Style, String> visitor, Style style) { if (!text.isEmpty()) visitor.accept(style, text); }
}
