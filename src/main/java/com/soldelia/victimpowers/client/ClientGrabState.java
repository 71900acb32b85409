package com.soldelia.victimpowers.client;

import java.util.HashMap;
import java.util.Map;

/**
 * Client mirror of who is grabbing what. Scroll-to-depth checks
 * "am I holding anything" here rather than calling across sides.
 */
public final class ClientGrabState {

    /** holder entity id → held entity id */
    private static final Map<Integer, Integer> GRABS = new HashMap<>();

    public static void set(int playerId, int grabbedId) {
        // Any negative grabbed id means the holder has let go.
        if (grabbedId < 0) GRABS.remove(playerId);
        else GRABS.put(playerId, grabbedId);
    }

    public static boolean isGrabbing(int playerId) {
        return GRABS.containsKey(playerId);
    }

    /**
     * Returns the live map, not a copy, so callers see later changes and must not modify it.
     */
    public static Map<Integer, Integer> view() {
        return GRABS;
    }

    public static void forget(int entityId) {
        GRABS.remove(entityId);
        // Removes the entity both as a holder and wherever it is the one being held.
        GRABS.values().removeIf(held -> held == entityId);
    }

    public static void clear() {
        GRABS.clear();
    }

    private ClientGrabState() {
    }
}
