// Stand-in for Minecraft's ResourceLocation (host not available here): only the members this mod calls.
package net.minecraft.resources;

import javax.annotation.Nullable;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace, path;

    /** Parses "namespace:path"; no colon means the "minecraft" namespace. Invalid text throws. */
    public ResourceLocation(String text) {
        this(text.indexOf(':') >= 0 ? text.substring(0, text.indexOf(':')) : "minecraft",
                text.indexOf(':') >= 0 ? text.substring(text.indexOf(':') + 1) : text);
    }

    public ResourceLocation(String namespace, String path) {
        String ns = namespace.isEmpty() ? "minecraft" : namespace;
        // Invalid text throws IllegalArgumentException in this stub, where Minecraft throws its
        // own ResourceLocationException.
        if (!valid(ns, "[a-z0-9_.-]*") || !valid(path, "[a-z0-9_./-]*"))
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in resource location: " + ns + ":" + path);
        this.namespace = ns;
        this.path = path;
    }

    private static boolean valid(String s, String regex) { return s.matches(regex); }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }

    /** tryParse: null when the text is not a valid location */
    @Nullable
    public static ResourceLocation m_135820_(String text) {
        try { return new ResourceLocation(text); } catch (IllegalArgumentException e) { return null; }
    }

    /** getNamespace */
    public String m_135827_() { return namespace; }
    public String getNamespace() { return m_135827_(); }
    /** getPath */
    public String m_135815_() { return path; }

    public String toString() { return namespace + ":" + path; }
    public boolean equals(Object o) { return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path); }
    public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    public int compareTo(ResourceLocation o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
