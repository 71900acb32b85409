// Stand-in for Minecraft's Property (host not available here): only the members this mod calls.
package net.minecraft.world.level.block.state.properties;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) { this.name = name; }
    public String getName() { return name; }
    /** The value written as text (as in "distance=3"), or null when it is not one of this property's values. */
    public abstract T parseValue(String text);
    @Override public String toString() { return name; }
}
