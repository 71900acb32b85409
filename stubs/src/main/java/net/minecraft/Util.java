// Stand-in for Minecraft's Util (host not available here): only the members this mod calls.
package net.minecraft;

public class Util {
    /** getMillis: a monotonic millisecond clock */
    public static long m_137550_() { return System.nanoTime() / 1_000_000L; }
}
