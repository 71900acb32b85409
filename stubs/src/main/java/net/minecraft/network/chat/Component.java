// Stand-in for Minecraft's Component (host not available here): only the members this mod calls.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;

public interface Component extends FormattedText {
    /** getContents */
    ComponentContents m_214077_();
    /** getStyle */
    Style getStyle();
    /** getSiblings */
    List<Component> getSiblings();

    /** Stand-in: hands each piece of plain text, with its style applied onto the parent's, to the visitor (translations resolved). */
    default void visit(BiConsumer<Style, String> visitor, Style parent) {
        Style style = getStyle().applyTo(parent);
        m_214077_().visit(visitor, style);
        for (Component c : getSiblings()) c.visit(visitor, style);
    }

    default <T> Optional<T> m_7451_(StyledContentConsumer<T> consumer, Style parent) {
        List<Object[]> pieces = new ArrayList<>();
        visit((style, text) -> pieces.add(new Object[]{style, text}), parent);
        for (Object[] p : pieces) {
            Optional<T> r = consumer.accept((Style) p[0], (String) p[1]);
            if (r.isPresent()) return r;
        }
        return Optional.empty();
    }

    /** literal */
    static MutableComponent m_237113_(String text) { return new MutableComponent(new LiteralContents(text)); }
    static MutableComponent literal(String text) { return m_237113_(text); }
    /** empty */
    static MutableComponent m_237119_() { return m_237113_(""); }
    /** translatable */
    static MutableComponent m_237115_(String key) { return m_237110_(key); }
    /** translatable with arguments */
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(new TranslatableContents(key, args)); }
}
