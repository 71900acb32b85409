// Stand-in for Minecraft's BlockHitResult (host not available here): only the members this mod calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** A ray's hit on a block face (or its miss, at the ray's end). */
public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos pos;
    private final boolean miss;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) { this(false, location, direction, pos); }

    private BlockHitResult(boolean miss, Vec3 location, Direction direction, BlockPos pos) {
        super(location);
        this.miss = miss;
        this.direction = direction;
        this.pos = pos;
    }

    /** miss */
    public static BlockHitResult m_82426_(Vec3 location, Direction direction, BlockPos pos) { return new BlockHitResult(true, location, direction, pos); }

    public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
    /** getBlockPos */
    public BlockPos m_82425_() { return pos; }
}
