// Stand-in for Minecraft's LeavesBlock (host not available here): only the members this mod calls.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class LeavesBlock extends Block {
    /** DISTANCE: steps to the nearest log, 1..7 */ public static final IntegerProperty f_54418_ = IntegerProperty.create("distance", 1, 7);
    /** PERSISTENT: placed leaves that never decay */ public static final BooleanProperty f_54419_ = BooleanProperty.create("persistent");

    public LeavesBlock(float hardness, List<TagKey<Block>> tags) { super(hardness, tags, defaults()); }

    private static Map<Property<?>, Comparable<?>> defaults() {
        Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>();
        m.put(f_54418_, 7);
        m.put(f_54419_, false);
        return m;
    }
}
