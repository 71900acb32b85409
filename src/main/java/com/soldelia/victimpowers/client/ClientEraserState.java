/*
 * Holds the client-only eraser switch and erase radius, and keeps the radius between MIN_RADIUS
 * and MAX_RADIUS.
 */
package com.soldelia.victimpowers.client;

import net.minecraft.util.Mth;

/**
 * Eraser mode: a single boolean plus a radius, all client-side.
 */
public final class ClientEraserState {

    public static final double MIN_RADIUS = 1.0;
    public static final double MAX_RADIUS = 6.0;

    private static boolean active = false;
    /** Current erase radius. */
    private static double radius = 2.0;

    public static boolean isActive() {
        return active;
    }

    public static void toggle() {
        active = !active;
    }

    public static void setActive(boolean value) {
        active = value;
    }

    public static double radius() {
        return radius;
    }

    public static void adjustRadius(double delta) {
        // The clamp keeps the radius within 1 to 6. From 5.8, a +0.5 step gives 6.0, not 6.3, and
        // from 1.2 a -0.5 step gives 1.0.
        radius = Mth.m_14008_(radius + delta, MIN_RADIUS, MAX_RADIUS);
    }

    private ClientEraserState() {
    }
}
