/*
 * Stores the locked players as a UUID-to-name map in overworld saved data, written as a list of
 * compound entries under "players". The get overloads fetch or create the one instance; set edits
 * the map, marks it dirty and pushes the new key set into RespawnLock.
 */
package com.soldelia.victimpowers.respawn;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Overworld SavedData holding the locked-player set ({@code victimpowers_norespawn}).
 */
public class RespawnLockData extends SavedData {

    private static final String NAME = "victimpowers_norespawn";

    private final Map<UUID, String> locked = new LinkedHashMap<>();

    /**
     * Resolves the level with m_129783_() and defers to the level overload, so both return the
     * same instance.
     */
    public static RespawnLockData get(MinecraftServer server) {
        return get(server.m_129783_());
    }

    public static RespawnLockData get(ServerLevel overworld) {
        return overworld.m_8895_().m_164861_(RespawnLockData::load, RespawnLockData::new, NAME);
    }

    /** Locks or unlocks a player and returns whether anything changed; changes are pushed to {@link RespawnLock}. */
    public boolean set(UUID id, String name, boolean value) {
        // put returns null only for a new UUID, so re-locking a locked player under a new name
        // updates the name but reports no change and does not mark the data dirty.
        boolean changed = value ? locked.put(id, name) == null : locked.remove(id) != null;
        if (changed) {
            m_77762_();
            RespawnLock.update(this);
        }
        return changed;
    }

    /**
     * A read-only view over the live map, so it reflects later changes.
     */
    public Map<UUID, String> locked() {
        return Collections.unmodifiableMap(locked);
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag players = new ListTag();
        locked.forEach((id, name) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128362_("id", id);
            entry.m_128359_("name", name);
            players.add(entry);
        });
        tag.m_128365_("players", players);
        return tag;
    }

    private static RespawnLockData load(CompoundTag tag) {
        RespawnLockData data = new RespawnLockData();
        ListTag players = tag.m_128437_("players", 10);
        for (int i = 0; i < players.size(); i++) {
            CompoundTag entry = players.m_128728_(i);
            // Entries without an id are skipped; a repeated id overwrites the earlier name but
            // keeps the first position in the LinkedHashMap.
            if (entry.m_128403_("id")) data.locked.put(entry.m_128342_("id"), entry.m_128461_("name"));
        }
        return data;
    }
}
