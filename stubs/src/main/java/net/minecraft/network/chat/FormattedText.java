// Stand-in for Minecraft's FormattedText (host not available here): only the members this mod calls.
package net.minecraft.network.chat;

import java.util.Optional;

/** Text made of styled pieces. */
public interface FormattedText {
    /** visit: hands each piece with its resolved style to the consumer until it answers a value */
    <T> Optional<T> m_7451_(StyledContentConsumer<T> consumer, Style parent);

    /** The plain text. */
    default String getString() {
        StringBuilder b = new StringBuilder();
        m_7451_((style, text) -> { b.append(text); return Optional.empty(); }, Style.f_131099_);
        return b.toString();
    }

    interface StyledContentConsumer<T> {
        Optional<T> accept(Style style, String text);
    }
}
