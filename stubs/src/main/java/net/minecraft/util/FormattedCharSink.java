// Stand-in for Minecraft's FormattedCharSink (host not available here): only the members this mod calls.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

/** Receives styled characters; false stops the walk. */
@FunctionalInterface
public interface FormattedCharSink {
    /** accept */
    boolean m_6411_(int index, Style style, int codePoint);
}
