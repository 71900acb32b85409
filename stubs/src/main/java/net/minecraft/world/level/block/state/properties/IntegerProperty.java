// Stand-in for Minecraft's IntegerProperty (host not available here): only the members this mod calls.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty extends Property<Integer> {
    private final int min, max;

    private IntegerProperty(String name, int min, int max) { super(name); this.min = min; this.max = max; }
    /**
     * There are no bounds checks here, unlike Minecraft's create.
     */
    public static IntegerProperty create(String name, int min, int max) { return new IntegerProperty(name, min, max); }

    @Override public Integer parseValue(String text) {
        try { int v = Integer.parseInt(text); return v >= min && v <= max ? v : null; } catch (NumberFormatException e) { return null; }
    }
}
