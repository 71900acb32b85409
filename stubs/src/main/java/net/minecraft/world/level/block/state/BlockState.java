// Stand-in for Minecraft's BlockState (host not available here): only the members this mod calls.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;

/** A block with values for its properties; equal by block and values. */
public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    /** getBlock */ public Block m_60734_() { return block; }
    /** isAir */ public boolean m_60795_() { return block == Blocks.f_50016_; }
    /** getDestroySpeed: the block's hardness, -1 for unbreakable */ public float m_60800_(Level level, BlockPos pos) { return block.getHardness(); }
    /** is(Block) */ public boolean m_60713_(Block other) { return block == other; }
    /** is(TagKey) */ public boolean m_204336_(TagKey<Block> tag) { return block.isIn(tag); }
    /** hasProperty */ public boolean m_61138_(Property<?> property) { return values.containsKey(property); }
    public Map<Property<?>, Comparable<?>> getValues() { return values; }

    /** getValue */
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Object v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        @SuppressWarnings("unchecked") T t = (T) v;
        return t;
    }

    /** setValue */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        // Any value is stored, even one the property does not allow; Minecraft throws for those.
        copy.put(property, value);
        return new BlockState(block, copy);
    }

    /**
     * Each setValue here makes a new instance, so states compare by block and values; Minecraft
     * shares one instance per combination.
     */
    @Override public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
    @Override public int hashCode() { return Objects.hash(block, values); }
    @Override public String toString() {
        if (values.isEmpty()) return block.toString();
        StringBuilder sb = new StringBuilder(block.toString()).append('[');
        values.forEach((p, v) -> sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",").append(p.getName()).append('=').append(v));
        return sb.append(']').toString();
    }
}
