// Stand-in for Minecraft's TranslatableContents (host not available here): only the members this mod calls.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.Style;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A translation key with arguments; the text comes from LANGUAGE, else from the classpath's assets/<ns>/lang/en_us.json
 *  (ns = the key's second part, e.g. item.victimpowers.x), else the key itself. */
public final class TranslatableContents implements ComponentContents {
    /** Stand-in: translation key -> pattern ("%s" / "%1$s" take the arguments); others may add entries. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private static final Set<String> LOADED = new HashSet<>();
    private static final Pattern ENTRY = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    /**
     * Only %s and %N$s are matched, so "%%" stays as two percent signs here, while Minecraft turns
     * "%%" into one.
     */
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s");
    private final String key;
    private final Object[] args;

    public TranslatableContents(String key, Object... args) { this.key = key; this.args = args; }

    /** getKey */
    public String m_237508_() { return key; }
    public Object[] getArgs() { return args; }

    public void visit(BiConsumer<Style, String> visitor, Style style) {
        String pattern = translate(key);
        Matcher m = ARG.matcher(pattern);
        int last = 0, next = 0;
        while (m.find()) {
            if (m.start() > last) visitor.accept(style, pattern.substring(last, m.start()));
            int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            // An index beyond the arguments adds nothing in this stub; Minecraft treats it as a
            // format error and shows the bare key instead.
            Object arg = i >= 0 && i < args.length ? args[i] : null;
            if (arg instanceof Component c) c.visit(visitor, style);
            else if (arg != null) visitor.accept(style, String.valueOf(arg));
            last = m.end();
        }
        if (last < pattern.length()) visitor.accept(style, pattern.substring(last));
    }

    private static synchronized String translate(String key) {
        String[] parts = key.split("\\.");
        if (!LANGUAGE.containsKey(key) && parts.length > 1 && LOADED.add(parts[1])) {
            try (InputStream in = TranslatableContents.class.getClassLoader().getResourceAsStream("assets/" + parts[1] + "/lang/en_us.json")) {
                if (in != null) {
                    Matcher m = ENTRY.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    while (m.find()) LANGUAGE.putIfAbsent(unescape(m.group(1)), unescape(m.group(2)));
                }
            } catch (IOException ignored) {
            }
        }
        return LANGUAGE.getOrDefault(key, key);
    }

    private static String unescape(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 >= s.length()) { b.append(c); continue; }
            char n = s.charAt(++i);
            if (n == 'u' && i + 4 < s.length()) { b.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; }
            else b.append(n == 'n' ? '\n' : n == 't' ? '\t' : n);
        }
        return b.toString();
    }

    public boolean equals(Object o) { return o instanceof TranslatableContents t && t.key.equals(key) && Arrays.equals(t.args, args); }
    public int hashCode() { return key.hashCode() * 31 + Arrays.hashCode(args); }
    public String toString() { return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}"; }
}
