package com.soldelia.victimpowers.client;

import java.util.HashSet;
import java.util.Set;

/**
 * Which players currently have their shield drawn, by entity id.
 */
public final class ClientShieldState {
    private static final Set<Integer> ACTIVE = new HashSet<>();

    /**
     * Entity ids are boxed to Integer; adding an id already present or removing an absent one
     * changes nothing.
     */
    public static void set(int playerId, boolean active) {
        if (active) ACTIVE.add(playerId);
        else ACTIVE.remove(playerId);
    }

    /**
     * Returns the live set, not a copy; callers see later changes and can modify it.
     */
    public static Set<Integer> view() { return ACTIVE; }

    /** Drops one entity from the set. */
    public static void forget(int entityId) { ACTIVE.remove(entityId); }

    /** Drops everyone; nobody is drawn until set again. */
    public static void clear() { ACTIVE.clear(); }

    private ClientShieldState() {}
}
