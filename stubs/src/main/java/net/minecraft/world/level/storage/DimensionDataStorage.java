// Stand-in for Minecraft's DimensionDataStorage (host not available here): only the members this mod calls.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/** Keeps each SavedData by name; loads it from the save's data tag the first time it is asked for, writes dirty ones back on save(). */
public class DimensionDataStorage {
    private final CompoundTag root; // name -> {data: ...} inside the save tag
    private final Map<String, SavedData> cache = new LinkedHashMap<>();

    public DimensionDataStorage(CompoundTag root) { this.root = root; }

    /** computeIfAbsent */
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> factory, String name) {
        @SuppressWarnings("unchecked") T data = (T) cache.get(name);
        if (data == null) {
            data = root.m_128441_(name) ? load.apply(root.m_128469_(name).m_128469_("data")) : factory.get();
            cache.put(name, data);
        }
        return data;
    }
    public <T extends SavedData> T computeIfAbsent(Function<CompoundTag, T> load, Supplier<T> factory, String name) { return m_164861_(load, factory, name); }

    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            CompoundTag entry = new CompoundTag();
            // The data is written into the save tag rather than a file, and Minecraft also records
            // a DataVersion beside it.
            entry.put("data", data.save(new CompoundTag()));
            root.put(name, entry);
            data.setDirty(false);
        });
    }
}
