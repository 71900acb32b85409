// Stand-in for Minecraft's LeavesBlock (host not available here): only the members this mod calls.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class LeavesBlock extends Block {
    /** DISTANCE: steps to the nearest log, 1..7 */ public static final IntegerProperty f_54418_ = IntegerProperty.create("distance", 1, 7);
    /** PERSISTENT: placed leaves that never decay */ public static final BooleanProperty f_54419_ = BooleanProperty.create("persistent");

    public LeavesBlock(float hardness, List<TagKey<Block>> tags) { super(hardness, tags, defaults()); }

    /** A leaf placed by command takes its distance from its neighbours: 1 beside a log, else the nearest leaf's + 1, at most 7. */
    public static BlockState withDistance(BlockState state, Level level, BlockPos pos) {
        if (!(state.m_60734_() instanceof LeavesBlock)) return state;
        int d = 7;
        for (Direction dir : Direction.values()) {
            BlockState n = level.m_8055_(pos.m_121945_(dir));
            d = Math.min(d, n.m_204336_(BlockTags.f_13106_) ? 1 : n.m_60734_() instanceof LeavesBlock ? n.m_61143_(f_54418_) + 1 : 7);
        }
        return state.m_61124_(f_54418_, d);
    }

    /**
     * Minecraft's leaves also carry a waterlogged property, which this state lacks, and they decay
     * by ticks, which this stub never does.
     */
    private static Map<Property<?>, Comparable<?>> defaults() {
        Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>();
        m.put(f_54418_, 7);
        m.put(f_54419_, false);
        return m;
    }
}
