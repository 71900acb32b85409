// Stand-in for Minecraft's BlockPos (host not available here): only the members this mod calls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

/** Integer block coordinates; equal by coordinates. */
public class BlockPos {
    protected int x, y, z;

    public BlockPos(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    /** containing: the block holding the point */
    public static BlockPos m_274561_(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    /** getX */
    public int m_123341_() { return x; }
    /** getY */
    public int m_123342_() { return y; }
    /** getZ */
    public int m_123343_() { return z; }

    /** offset */
    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    /** relative */
    public BlockPos m_121945_(Direction d) { return m_7918_(d.stepX, d.stepY, d.stepZ); }
    /** below */
    public BlockPos m_7495_() { return m_7918_(0, -1, 0); }
    /** immutable */
    public BlockPos m_7949_() { return this; }

    /** betweenClosed: every position of the box spanned by the two corners, x fastest, then y, then z */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        // Each position is a new BlockPos, unlike vanilla, which reuses one mutable position
        // across the iteration.
        List<BlockPos> all = new ArrayList<>();
        for (int z = Math.min(a.z, b.z); z <= Math.max(a.z, b.z); z++)
            for (int y = Math.min(a.y, b.y); y <= Math.max(a.y, b.y); y++)
                for (int x = Math.min(a.x, b.x); x <= Math.max(a.x, b.x); x++) all.add(new BlockPos(x, y, z));
        return all;
    }

    public boolean equals(Object o) { return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z; }
    public int hashCode() { return (y + z * 31) * 31 + x; }
    public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }

    /** A position that can be moved in place. */
    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }

        /** set */
        public MutableBlockPos m_122178_(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; }
        public BlockPos m_7949_() { return new BlockPos(x, y, z); }
    }
}
