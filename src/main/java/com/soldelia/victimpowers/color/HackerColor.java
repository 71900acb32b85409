package com.soldelia.victimpowers.color;

import net.minecraft.Util;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

/**
 * The palette the Hacker can dye his tools.
 *
 * <p>Identity is the {@link #id()} string, stored in the item's NBT ({@link #ITEM_TAG}). {@link #byId} falls back
 * to {@link #DEFAULT} for anything unrecognised, and {@link #of} does the same for stacks that were never recoloured.
 */
public enum HackerColor {

    RED("red", "Red", hsv(0F, HackerColor.SATURATION)),
    ORANGE("orange", "Orange", hsv(28F, HackerColor.SATURATION)),
    YELLOW("yellow", "Yellow", hsv(52F, 0.80F)),
    GREEN("green", "Green", hsv(125F, 0.75F)),
    /**
     * A literal colour rather than hsv. This is DEFAULT.
     */
    LIGHT_BLUE("light_blue", "Light Blue", 0x36AAFF),
    BLUE("blue", "Blue", hsv(228F, HackerColor.SATURATION)),
    PURPLE("purple", "Purple", hsv(275F, HackerColor.SATURATION)),
    PINK("pink", "Pink", hsv(320F, HackerColor.SATURATION)),
    /**
     * The rgb value is never read for RAINBOW; rgb() goes through rainbowAt instead.
     */
    RAINBOW("rainbow", "Rainbow", 0x000000);

    /** The colour of a Hacker who has not picked one. */
    public static final HackerColor DEFAULT = LIGHT_BLUE;

    /** NBT key holding {@link #id()} on a Hacker tool. */
    public static final String ITEM_TAG = "victimpowers_color";

    /** Saturation of the rainbow and of most swatches on the wheel. */
    public static final float SATURATION = 0.79F;

    /** One full loop of the Rainbow swatch, in milliseconds. */
    private static final long RAINBOW_PERIOD_MS = 6000L;

    private final String id;
    private final String label;
    /** Static 0xRRGGBB. Ignored for {@link #RAINBOW}, which cycles via {@link #rainbowAt}. */
    private final int rgb;

    HackerColor(String id, String label, int rgb) {
        this.id = id;
        this.label = label;
        this.rgb = rgb;
    }

    public String id() {
        return id;
    }

    public String label() {
        return label;
    }

    /** 0xRRGGBB at the current time. Rainbow animates; everything else is flat. */
    public int rgb() {
        return this == RAINBOW ? rainbowAt(Util.m_137550_()) : rgb;
    }

    /** 0xRRGGBB for the rainbow at a given time in milliseconds. Depends on nothing but its argument. */
    public static int rainbowAt(long millis) {
        // Hue goes from 0 to 360 over each 6000 ms. At 1500 ms the hue is 90 degrees.
        float hue = 360F * (millis % RAINBOW_PERIOD_MS) / RAINBOW_PERIOD_MS;
        return hsv(hue, SATURATION);
    }

    /**
     * A null or unknown id, including the empty string a missing tag reads as, resolves to
     * DEFAULT.
     */
    public static HackerColor byId(String id) {
        for (HackerColor color : values()) {
            if (color.id.equals(id)) return color;
        }
        return DEFAULT;
    }

    /**
     * An index out of range falls back to DEFAULT rather than throwing. Indices follow declaration
     * order.
     */
    public static HackerColor byIndex(int index) {
        HackerColor[] all = values();
        return index >= 0 && index < all.length ? all[index] : DEFAULT;
    }

    /** The colour a given tool carries. Untagged and non-Hacker stacks resolve to {@link #DEFAULT}. */
    public static HackerColor of(ItemStack stack) {
        return stack.m_41782_() && stack.m_41783_().m_128441_(ITEM_TAG)
                ? byId(stack.m_41783_().m_128461_(ITEM_TAG))
                : DEFAULT;
    }

    /** Tag a tool with this colour. {@link #DEFAULT} removes the tag outright rather than storing it: an
     *  untagged stack already reads as the default. */
    public void applyTo(ItemStack stack) {
        if (this == DEFAULT) {
            // Only the colour key is removed; the rest of the tag is kept.
            if (stack.m_41782_()) stack.m_41749_(ITEM_TAG);
        } else {
            stack.m_41784_().m_128359_(ITEM_TAG, id);
        }
    }

    private static int hsv(float hueDegrees, float saturation) {
        // Brightness is fixed at full, and the hue is turned into the 0 to 1 fraction the
        // conversion expects.
        return Mth.m_14169_(hueDegrees / 360F, saturation, 1F);
    }
}
