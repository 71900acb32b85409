/*
 * Keeps the players granted powers as a UUID-to-name map in the overworld's saved data. The map is
 * fetched through get, changed through grant and revoke, written by save and read back by load.
 * Only a call that actually changes the map marks the data dirty, so unchanged data is not
 * rewritten.
 */
package com.soldelia.victimpowers.cheats;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Persists which players have been granted Hacker Powers on a given world or server.
 *
 * <p>Stored as a saved-data file in the overworld's data storage.
 */
public class HackerPowersData extends SavedData {
    private static final String NAME = "victimpowers_hackers";

    /**
     * Insertion-ordered, so the granted view and the saved list keep players in the order they
     * were granted or loaded.
     */
    private final Map<UUID, String> granted = new LinkedHashMap<>();

    public static HackerPowersData get(MinecraftServer server) {
        // Returns the cached instance, or else reads the stored file through load, or else creates
        // an empty instance.
        return server.overworld().getDataStorage().computeIfAbsent(HackerPowersData::load, HackerPowersData::new, NAME);
    }

    public boolean has(UUID id) {
        return this.granted.containsKey(id);
    }

    public boolean grant(UUID id, String name) {
        // Granting an already granted player returns false, leaves the stored name as it was and
        // does not mark the data dirty.
        if (this.granted.containsKey(id)) {
            return false;
        }
        this.granted.put(id, name);
        setDirty();
        return true;
    }

    public boolean revoke(UUID id) {
        if (this.granted.remove(id) == null) {
            return false;
        }
        setDirty();
        return true;
    }

    public Map<UUID, String> granted() {
        return Collections.unmodifiableMap(this.granted);
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        ListTag list = new ListTag();
        this.granted.forEach((id, name) -> {
            CompoundTag entry = new CompoundTag();
            entry.putUUID("id", id);
            entry.putString("name", name);
            list.add(entry);
        });
        tag.put("players", list);
        return tag;
    }

    private static HackerPowersData load(CompoundTag tag) {
        HackerPowersData data = new HackerPowersData();
        ListTag list = tag.getList("players", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.getCompound(i);
            // An entry without a UUID id is skipped instead of failing the whole load.
            if (entry.hasUUID("id")) {
                data.granted.put(entry.getUUID("id"), entry.getString("name"));
            }
        }
        return data;
    }
}
