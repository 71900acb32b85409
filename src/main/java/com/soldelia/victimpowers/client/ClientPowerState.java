package com.soldelia.victimpowers.client;

/**
 * The client's currently-selected power. Starts on {@code GRAB}.
 */
public final class ClientPowerState {
    /** Ticks the power name stays on screen after a switch (~2s), then fades. */
    private static final int NAME_TICKS = 40;
    private static Power selected = Power.GRAB;
    private static int nameTicks = 0;

    public static Power selected() {
        // A selection that is no longer available quietly falls back to GRAB.
        if (selected != Power.GRAB && !selected.isAvailable()) selected = Power.GRAB;
        return selected;
    }

    /**
     * Adopts a new selection and pops the on-screen name. The departing power is switched off
     * before it is forgotten.
     */
    public static void select(Power power) {
        // Reselecting the current power returns early, so the banner does not pop again and the
        // power is not switched off.
        if (power == selected) return;
        // The old power is switched off before being replaced; once it is overwritten nothing here
        // can turn it off.
        selected.turnOff();
        selected = power;
        nameTicks = NAME_TICKS;
    }

    /** Counts the name banner down; called once per client tick. */
    public static void tick() {
        if (nameTicks > 0) nameTicks--;
    }

    /**
     * Opacity of the name banner: full until its last quarter, then a linear fade over it.
     * Because it counts in whole ticks the fade advances with the ticks, not a separate clock.
     */
    public static int nameAlpha() {
        // NAME_TICKS / 4 is 10, so alpha stays capped at 255 down to 10 ticks, then falls 256 per
        // 10 ticks: 5 ticks left gives 128, 0 gives 0.
        return Math.min(255, nameTicks * 256 / (NAME_TICKS / 4));
    }

    private ClientPowerState() {}
}
