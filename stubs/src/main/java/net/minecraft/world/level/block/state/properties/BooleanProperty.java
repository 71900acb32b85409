// Stand-in for Minecraft's BooleanProperty (host not available here): only the members this mod calls.
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty extends Property<Boolean> {
    private BooleanProperty(String name) { super(name); }
    public static BooleanProperty create(String name) { return new BooleanProperty(name); }

    @Override public Boolean parseValue(String text) { return text.equals("true") ? Boolean.TRUE : text.equals("false") ? Boolean.FALSE : null; }
}
