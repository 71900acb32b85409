// Stand-in for Minecraft's Tag (host not available here): only the members this mod calls.
package net.minecraft.nbt;

import java.util.Arrays;

public interface Tag {
    byte TAG_BYTE = 1, TAG_SHORT = 2, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_DOUBLE = 6, TAG_STRING = 8,
            TAG_LIST = 9, TAG_COMPOUND = 10, TAG_INT_ARRAY = 11, TAG_ANY_NUMERIC = 99;

    /** The tag's type id (TAG_*). */
    byte getId();

    /** A deep copy. */
    Tag copy();

    /** Stand-in: one tag for every plain value (numbers, strings, int arrays); immutable, so copy returns itself. */
    record Value(byte id, Object value) implements Tag {
        public byte getId() { return id; }
        public Tag copy() { return value instanceof int[] a ? new Value(id, a.clone()) : this; }
        public Number number() { return value instanceof Number n ? n : 0; }
        public boolean equals(Object o) { return o instanceof Value v && v.id == id && Arrays.deepEquals(new Object[]{value}, new Object[]{v.value}); }
        public int hashCode() { return id * 31 + Arrays.deepHashCode(new Object[]{value}); }
        public String toString() {
            return switch (id) {
                // Strings always take double quotes here. Vanilla switches to single quotes when
                // the text holds a double quote.
                case TAG_STRING -> '"' + value.toString().replace("\\", "\\\\").replace("\"", "\\\"") + '"';
                case TAG_BYTE -> value + "b";
                case TAG_SHORT -> value + "s";
                case TAG_LONG -> value + "L";
                case TAG_FLOAT -> value + "f";
                case TAG_DOUBLE -> value + "d";
                case TAG_INT_ARRAY -> "[I;" + Arrays.toString((int[]) value).replaceAll("[\\[\\] ]", "") + "]";
                default -> String.valueOf(value);
            };
        }
    }
}
