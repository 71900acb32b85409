// Stand-in for Minecraft's Holder (host not available here): only the members this mod calls.
package net.minecraft.core;

/** Holds a registry value. */
public interface Holder<T> {
    /** value */
    T m_203334_();

    /** A holder of a registered value. */
    record Reference<T>(T value) implements Holder<T> {
        public T m_203334_() { return value; }
    }
}
