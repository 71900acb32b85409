// Stand-in for Minecraft's ListTag (host not available here): only the members this mod calls.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public byte getId() { return TAG_LIST; }
    /** Type id of the elements (0 when empty). */
    public int getElementType() { return list.isEmpty() ? 0 : list.get(0).getId(); }

    public ListTag copy() {
        ListTag c = new ListTag();
        for (Tag t : list) c.list.add(t.copy());
        return c;
    }

    private void check(Tag t) {
        if (!list.isEmpty() && t.getId() != getElementType()) throw new UnsupportedOperationException("Mixed tag types in a list");
    }
    public Tag get(int i) { return list.get(i); }
    public int size() { return list.size(); }
    public Tag set(int i, Tag t) { check(t); return list.set(i, t); }
    public void add(int i, Tag t) { check(t); list.add(i, t); }
    public Tag remove(int i) { return list.remove(i); }

    /** getCompound(i): a new empty tag when out of range or not a compound */
    public CompoundTag m_128728_(int i) { return i >= 0 && i < size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public CompoundTag getCompound(int i) { return m_128728_(i); }

    public String toString() { return list.toString().replace(" ", ""); }
}
