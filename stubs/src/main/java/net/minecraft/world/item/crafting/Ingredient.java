// Stand-in for Minecraft's Ingredient (host not available here): only the members this mod calls.
package net.minecraft.world.item.crafting;

public class Ingredient {
    /** EMPTY: matches nothing */ public static final Ingredient f_43901_ = new Ingredient();
}
