// Stand-in for brigadier's StringRange (host not available here): only the members this mod calls.
package com.mojang.brigadier.context;

public record StringRange(int start, int end) {
    public int getStart() { return start; }
}
