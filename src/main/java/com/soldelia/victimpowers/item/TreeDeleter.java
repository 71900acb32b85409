package com.soldelia.victimpowers.item;

import com.soldelia.victimpowers.Config;
import com.soldelia.victimpowers.cheats.HackerAccess;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Hacker Axe on a tree trunk: grabs the whole tree (trunk + branches, sneak for just the one block)
 * and turns every connected log and leaf into air instantly, honouring normal breaking rules.
 */
@Mod.EventBusSubscriber(modid = "victimpowers")
public final class TreeDeleter {

    private static final int MAX_LOGS = 1024;   // hard cap for a single tree
    private static final int MAX_LEAVES = 4096; // leaf blobs are sprawling by nature
    private static final int LEAF_REACH = 6;    // vanilla leaf-decay reach from a log
    private static final int MAX_ROOTS = 4;     // a tree has at most a few trunks on the ground

    /** Guards against re-entry from the break events posted while deleting. */
    private static boolean deleting = false;

    /**
     * With receiveCanceled left at its default, a break cancelled by any earlier handler never
     * reaches this one.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBreak(BlockEvent.BreakEvent event) {
        // delete() posts break events that come back here; the flag keeps them from starting
        // another tree.
        if (deleting) return;
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        ItemStack axe = player.m_21205_();
        BlockState state = event.getState();
        if (!axe.m_150930_(ModItems.HACKER_AXE.get()) || player.m_6144_()) return;
        if (!state.m_204336_(BlockTags.f_13106_)) return;
        if (!Config.ALLOW_AXE.get() || !HackerAccess.hasPowers(player)) return;

        BlockPos start = event.getPos();

        // Flood-fill the trunk(s) of the tree: same log type, 26-connected so branches join up.
        Set<BlockPos> logs = findLogs(level, start, state.m_60734_());
        // A tree stands on a few ground blocks at most; none or too many means it isn't
        // a natural tree, so vanilla handles the break.
        int roots = (int) logs.stream().filter(p -> isGround(level.m_8055_(p.m_7495_()))).count();
        // A 2×2 trunk whose four bottom logs sit on ground blocks gives 4 and is accepted; a fifth
        // rooted log, or none at all, ends the handler here.
        if (roots == 0 || roots > MAX_ROOTS) return;

        Set<BlockPos> leaves = findLeaves(level, logs);
        if (leaves.isEmpty()) return; // bare stump - let vanilla break just the one log
        // Removed only after rooting and leaf search, which both still need it.
        logs.remove(start); // the clicked block is broken by vanilla

        List<ItemStack> drops = new ArrayList<>();
        // Vanilla drops nothing for the clicked log in Creative, so collect it here.
        if (player.m_7500_() && Config.AXE_DROPS.get()) {
            collectDrops(level, player, axe, start, state, drops);
        }
        deleting = true;
        try {
            int i = 0;
            for (BlockPos pos : concat(logs, leaves)) {
                // i grows only on a successful delete, so bursts mark the 1st, 6th, 11th ...
                // removed block.
                if (delete(level, player, axe, pos, drops) && (i++ % 5) == 0) {
                    level.m_8767_(ParticleTypes.f_175830_,
                            pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 2, 0.3, 0.3, 0.3, 0.05);
                }
            }
        } finally {
            deleting = false;
        }

        // Merged drops pop out at the clicked log.
        for (ItemStack stack : drops) Block.m_49840_(level, start, stack);

        level.m_5594_(null, start, SoundEvents.f_11914_, SoundSource.BLOCKS, 0.8F, 1.6F);
        level.m_5594_(null, start, SoundEvents.f_11738_, SoundSource.BLOCKS, 0.6F, 1.8F);
    }

    /** Removes one leaf/log if a posted break event allows it, collecting its drops first if loot is on. */
    private static boolean delete(ServerLevel level, ServerPlayer player, ItemStack axe, BlockPos pos,
                                  List<ItemStack> drops) {
        BlockState state = level.m_8055_(pos);
        // A false result means no event, no drops and no particle count for this position.
        if (state.m_60795_() || !level.m_7966_(player, pos)) return false;
        BlockEvent.BreakEvent breakEvent = new BlockEvent.BreakEvent(level, pos, state, player);
        // Same event type as onBreak, so other handlers can veto each block; the deleting flag
        // keeps this one out.
        if (MinecraftForge.EVENT_BUS.post(breakEvent)) return false; // claims, protection plugins, etc.
        // Drops are gathered while the block is still in place.
        if (Config.AXE_DROPS.get()) collectDrops(level, player, axe, pos, state, drops);
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        return true;
    }

    private static void collectDrops(ServerLevel level, ServerPlayer player, ItemStack axe, BlockPos pos,
                                     BlockState state, List<ItemStack> drops) {
        // Loot-table drops, so the axe's enchantments apply like vanilla.
        for (ItemStack stack : Block.m_49874_(state, level, pos, level.m_7702_(pos), player, axe)) {
            merge(drops, stack);
        }
    }

    /** Soil a trunk can stand on: a block tag plus one extra block. */
    private static boolean isGround(BlockState below) {
        return below.m_204336_(BlockTags.f_144274_) || below.m_60713_(Blocks.f_220833_);
    }

    private static Set<BlockPos> findLogs(ServerLevel level, BlockPos start, Block wood) {
        Set<BlockPos> logs = new LinkedHashSet<>();
        Deque<BlockPos> queue = new ArrayDeque<>();
        logs.add(start);
        queue.add(start);
        // The cap is tested once per dequeued block and one expansion can add up to 26, so the set
        // may end at up to 1049.
        while (!queue.isEmpty() && logs.size() < MAX_LOGS) {
            BlockPos pos = queue.poll();
            // The 3×3×3 cube around pos, itself included, so diagonal branches join.
            for (BlockPos next : BlockPos.m_121940_(pos.m_7918_(-1, -1, -1), pos.m_7918_(1, 1, 1))) {
                // Only the exact block of the clicked log counts; another wood type stops the
                // fill.
                if (logs.contains(next) || !level.m_8055_(next).m_60713_(wood)) continue;
                // Stored as a copy because the iterated position may be reused between iterations.
                BlockPos copy = next.m_7949_();
                logs.add(copy);
                queue.add(copy);
            }
        }
        return logs;
    }

    /**
     * BFS outward from the logs through leaves, like vanilla leaf decay finds a tree's canopy.
     * Leaves closer to another log belong to another tree; persistent leaves are skipped and kept.
     */
    private static Set<BlockPos> findLeaves(ServerLevel level, Set<BlockPos> logs) {
        Map<BlockPos, Integer> seen = new LinkedHashMap<>();
        Deque<BlockPos> queue = new ArrayDeque<>();
        for (BlockPos log : logs) {
            for (Direction dir : Direction.values()) {
                visitLeaf(level, log.m_121945_(dir), 1, seen, queue);
            }
        }
        while (!queue.isEmpty() && seen.size() < MAX_LEAVES) {
            BlockPos pos = queue.poll();
            int dist = seen.get(pos);
            // Leaves at distance 6 are kept but not expanded further.
            if (dist >= LEAF_REACH) continue;
            for (Direction dir : Direction.values()) {
                visitLeaf(level, pos.m_121945_(dir), dist + 1, seen, queue);
            }
        }
        return seen.keySet();
    }

    private static void visitLeaf(ServerLevel level, BlockPos pos, int dist,
                                  Map<BlockPos, Integer> seen, Deque<BlockPos> queue) {
        if (seen.containsKey(pos)) return;
        BlockState state = level.m_8055_(pos);
        if (!state.m_204336_(BlockTags.f_13035_)) return;
        if (state.m_61138_(LeavesBlock.f_54419_) && state.m_61143_(LeavesBlock.f_54419_)) return;
        // A stored distance below the path distance, e.g. 2 against 4, means a nearer log
        // elsewhere owns this leaf.
        if (state.m_61138_(LeavesBlock.f_54418_) && state.m_61143_(LeavesBlock.f_54418_) < dist) return; // another tree's
        seen.put(pos, dist);
        queue.add(pos);
    }

    private static void merge(List<ItemStack> drops, ItemStack stack) {
        for (ItemStack existing : drops) {
            // 60 in a stack of max 64 plus an incoming 10 moves 4, then adds the remaining 6 as a
            // new entry.
            if (ItemStack.m_150942_(existing, stack) && existing.m_41613_() < existing.m_41741_()) {
                int move = Math.min(stack.m_41613_(), existing.m_41741_() - existing.m_41613_());
                existing.m_41769_(move);
                stack.m_41774_(move);
                if (stack.m_41619_()) return;
            }
        }
        // The incoming stack itself is stored, shrunk in place, not copied.
        drops.add(stack);
    }

    private static List<BlockPos> concat(Set<BlockPos> a, Set<BlockPos> b) {
        List<BlockPos> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }

    private TreeDeleter() {}
}
