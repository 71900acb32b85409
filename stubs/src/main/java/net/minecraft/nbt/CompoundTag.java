// Stand-in for Minecraft's CompoundTag (host not available here): only the members this mod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte getId() { return TAG_COMPOUND; }

    public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.tags.put(k, v.copy()));
        return c;
    }

    public Set<String> getAllKeys() { return tags.keySet(); }
    public boolean isEmpty() { return tags.isEmpty(); }
    public Tag get(String key) { return tags.get(key); }

    /** contains(key, type): TAG_ANY_NUMERIC matches every number type. */
    public boolean contains(String key, int type) {
        Tag t = tags.get(key);
        if (t == null) return false;
        return t.getId() == type || type == TAG_ANY_NUMERIC && t instanceof Value v && v.value() instanceof Number;
    }

    /** contains */
    public boolean m_128441_(String key) { return tags.containsKey(key); }

    /** put */
    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }
    /**
     * The given tag is stored even when it is null. Vanilla's put throws IllegalArgumentException
     * for a null value.
     */
    public Tag put(String key, Tag tag) { return m_128365_(key, tag); }

    private void value(String key, int id, Object v) { tags.put(key, new Value((byte) id, v)); }
    public void putByte(String key, byte v) { value(key, TAG_BYTE, v); }
    /** putInt */
    public void m_128405_(String key, int v) { value(key, TAG_INT, v); }
    /** putLong */
    public void m_128356_(String key, long v) { value(key, TAG_LONG, v); }
    /** putFloat */
    public void m_128350_(String key, float v) { value(key, TAG_FLOAT, v); }
    /** putDouble */
    public void m_128347_(String key, double v) { value(key, TAG_DOUBLE, v); }
    /** putBoolean */
    public void m_128379_(String key, boolean v) { putByte(key, (byte) (v ? 1 : 0)); }
    /** putString */
    public void m_128359_(String key, String v) { value(key, TAG_STRING, v); }
    public void putString(String key, String v) { m_128359_(key, v); }
    /** putUUID: stored as four ints, most significant first */
    public void m_128362_(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        value(key, TAG_INT_ARRAY, new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }
    public void putUUID(String key, UUID id) { m_128362_(key, id); }

    private Number num(String key) { return tags.get(key) instanceof Value v ? v.number() : 0; }
    public byte getByte(String key) { return num(key).byteValue(); }
    /** getInt */
    public int m_128451_(String key) { return num(key).intValue(); }
    /** getLong */
    public long m_128454_(String key) { return num(key).longValue(); }
    /** getFloat */
    public float m_128457_(String key) { return num(key).floatValue(); }
    /** getDouble */
    public double m_128459_(String key) { return num(key).doubleValue(); }
    /** getBoolean */
    public boolean m_128471_(String key) { return getByte(key) != 0; }
    /** getString ("" when absent or not a string) */
    public String m_128461_(String key) { return tags.get(key) instanceof Value v && v.id() == TAG_STRING ? (String) v.value() : ""; }
    public String getString(String key) { return m_128461_(key); }
    /** hasUUID */
    public boolean m_128403_(String key) { return tags.get(key) instanceof Value v && v.value() instanceof int[] a && a.length == 4; }
    public boolean hasUUID(String key) { return m_128403_(key); }
    /** getUUID */
    public UUID m_128342_(String key) {
        if (!m_128403_(key)) throw new IllegalArgumentException("No UUID under " + key);
        int[] a = (int[]) ((Value) tags.get(key)).value();
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }
    public UUID getUUID(String key) { return m_128342_(key); }
    /** getCompound: a new empty tag (not stored) when absent */
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public CompoundTag getCompound(String key) { return m_128469_(key); }
    /** getList: the stored list when it holds the given element type (or is empty), else a new empty list */
    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type) ? l : new ListTag();
    }
    public ListTag getList(String key, int type) { return m_128437_(key, type); }
    /** remove */
    public void m_128473_(String key) { tags.remove(key); }

    public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    public int hashCode() { return tags.hashCode(); }
    /**
     * Keys are always written bare here. Vanilla's SNBT output puts quotes around any key that has
     * characters other than letters, digits, '.', '_', '+' and '-'.
     */
    public String toString() {
        StringBuilder b = new StringBuilder("{");
        tags.forEach((k, v) -> b.append(b.length() > 1 ? "," : "").append(k).append(':').append(v));
        return b.append('}').toString();
    }
}
