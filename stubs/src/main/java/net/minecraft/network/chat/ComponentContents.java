// Stand-in for Minecraft's ComponentContents (host not available here): only the members this mod calls.
package net.minecraft.network.chat;

import java.util.function.BiConsumer;

/** What a component says by itself (literal text, a translation...). */
public interface ComponentContents {
    /** Stand-in: hands the plain text pieces of these contents, in the given style, to the visitor. */
    void visit(BiConsumer<Style, String> visitor, Style style);
}
