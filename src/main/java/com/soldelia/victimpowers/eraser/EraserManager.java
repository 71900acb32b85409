package com.soldelia.victimpowers.eraser;

import com.soldelia.victimpowers.Config;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

/**
 * Server-side eraser activation: casts a ray along the player's look direction,
 * then erases a sphere of blocks (gated by config) centred on the hit point,
 * leaving AIR (or drops, if configured) in their place.
 */
public final class EraserManager {

    /** Cast from the player's eyes and erase a sphere of the given radius at the hit point. */
    public static void erase(ServerPlayer player, double radius) {
        // The config gate is checked before anything else, so a disabled eraser does no raycast at
        // all.
        if (!Config.ALLOW_ERASER.get()) return;

        if (!player.m_36326_()) return;

        ServerLevel level = (ServerLevel) player.m_9236_();

        double range = Config.ERASER_REACH.get();
        Vec3 start = player.m_146892_();
        Vec3 direction = player.m_20252_(1.0F);
        Vec3 end = start.m_82549_(direction.m_82490_(range));

        // Outline shapes with fluids ignored, so aiming at water hits the block beneath it.
        BlockHitResult hit = level.m_45547_(new ClipContext(
                start, end,
                ClipContext.Block.OUTLINE,
                ClipContext.Fluid.NONE,
                player));
        if (hit.m_6662_() != HitResult.Type.BLOCK) return;

        // The clamp runs before the floor check, so a configured maximum below 0.5 turns every
        // erase into a no-op.
        radius = Math.min(radius, Config.ERASER_MAX_RADIUS.get());
        // Written as a negated comparison so a NaN radius also returns here; a plain radius < 0.5
        // test would let NaN through.
        if (!(radius >= 0.5d)) return;

        boolean dropItems = Config.ERASER_DROPS.get();
        boolean breakUnbreakable = Config.ERASER_BREAKS_UNBREAKABLE.get();

        BlockPos center = hit.m_82425_();
        // The loop bound is the radius rounded up, e.g. 2.3 gives a cube from -3 to 3, and the
        // squared-distance test trims it to the sphere.
        int r = Mth.m_14165_(radius);
        double rSq = radius * radius;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for (int x = -r; x <= r; x++) {
            for (int y = -r; y <= r; y++) {
                for (int z = -r; z <= r; z++) {
                    // Compares against the unrounded radius squared, so 2.3 keeps offsets with
                    // x²+y²+z² up to 5.29.
                    if (x * x + y * y + z * z > rSq) continue;
                    pos.m_122178_(center.m_123341_() + x, center.m_123342_() + y, center.m_123343_() + z);

                    BlockState state = level.m_8055_(pos);
                    // Air is skipped before the event is posted, so no break events fire for empty
                    // space.
                    if (state.m_60795_()) continue;

                    // Respect bedrock-style unbreakables unless told otherwise.
                    if (!breakUnbreakable && state.m_60800_(level, pos) < 0) continue;

                    // Skip anything the player may not interact with.
                    if (!level.m_7966_(player, pos)) continue;

                    // Let other mods veto the break.
                    BlockPos immutable = pos.m_7949_();
                    BlockEvent.BreakEvent breakEvent =
                            new BlockEvent.BreakEvent(level, immutable, state, player);
                    if (MinecraftForge.EVENT_BUS.post(breakEvent)) continue;

                    level.m_46953_(immutable, dropItems, player);
                }
            }
        }
    }

    private EraserManager() {}
}
