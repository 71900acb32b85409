/*
 * Mirrors which entity ids the server reported as paused. set adds or removes an id, forget drops
 * an id when its entity leaves, and clear empties the set on logout.
 */
package com.soldelia.victimpowers.client;

import java.util.HashSet;
import java.util.Set;

/** Client mirror of paused entities. Cheap enough to test per frame. */
public final class ClientPauseState {

    private static final Set<Integer> PAUSED = new HashSet<>();

    public static void set(int entityId, boolean paused) {
        if (paused) PAUSED.add(entityId);
        else PAUSED.remove(entityId);
    }

    public static boolean isPaused(int entityId) {
        return PAUSED.contains(entityId);
    }

    public static Set<Integer> view() {
        // This returns the live set rather than a copy, so callers see later changes, and any
        // change they make alters the mirror.
        return PAUSED;
    }

    public static void forget(int entityId) {
        PAUSED.remove(entityId);
    }

    public static void clear() {
        PAUSED.clear();
    }

    private ClientPauseState() {
    }
}
