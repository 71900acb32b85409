package com.soldelia.victimpowers.grab;

import com.soldelia.victimpowers.Config;
import com.soldelia.victimpowers.network.GrabSyncS2CPacket;
import com.soldelia.victimpowers.network.PacketHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Server-side grab: picks up the entity under the player's crosshair and holds
 * it in front of them at an adjustable distance (see {@link #adjustHoldDistance}).
 * Releasing either just lets go or, with {@code throwHeld=true}, flings it
 * forward scaled by {@code THROW_POWER}.
 */
@Mod.EventBusSubscriber(modid = "victimpowers")
public class GrabManager {

    private static final class GrabState {
        final Entity target;
        double holdDistance;
        /** Target's no-gravity state before the grab, restored on release. */
        final boolean prevNoGravity;
        GrabState(Entity target, double holdDistance, boolean prevNoGravity) {
            this.target = target;
            this.holdDistance = holdDistance;
            this.prevNoGravity = prevNoGravity;
        }
    }

    /**
     * Keyed by player UUID so a player holds at most one entity; entries outlive the ServerPlayer
     * object and are resolved each tick.
     */
    private static final Map<UUID, GrabState> GRABS = new HashMap<>();

    /**
     * Entity data is saved with the chunk, so a grabbed entity saved mid-hold
     * would reload with gravity off. The tag stores its pre-grab no-gravity
     * state and {@link #onJoin} restores it.
     */
    private static final String PREV_NO_GRAVITY = "victimpowers:grab_prev_no_gravity";

    /** Entities currently held by a player — duplicate grabs are blocked. */
    private static final Set<Integer> GRABBED_ENTITIES = new HashSet<>();

    /** Grab the entity under the crosshair, or release whatever is held (optionally thrown). */
    public static void toggleGrab(ServerPlayer player, boolean throwHeld) {
        if (GRABS.containsKey(player.m_20148_())) {
            release(player, throwHeld, true);
            return;
        }
        Entity target = raycastEntity(player);
        if (target == null) return;
        // Already held by someone else: grabbing it would yank it out of
        // their hands and leave both players holding the same entity.
        if (GRABBED_ENTITIES.contains(target.m_19879_())) return;

        // The starting hold distance never exceeds the grab range, so the entity is never placed
        // beyond where it could be grabbed.
        double hold = Math.min(Config.HOLD_DISTANCE_DEFAULT.get(), Config.GRAB_RANGE.get());
        // The no-gravity flag is read before gravity is turned off below; reading it later would
        // always store true.
        GRABS.put(player.m_20148_(), new GrabState(target, hold, target.m_20068_()));
        GRABBED_ENTITIES.add(target.m_19879_());
        // Tag with the pre-grab state so onJoin can restore it if the server
        // stops without a release.
        target.getPersistentData().m_128379_(PREV_NO_GRAVITY, target.m_20068_());
        target.m_20242_(true);
        // Stop any motion and navigation so mobs don't fight the hold.
        target.m_20256_(Vec3.f_82478_);
        target.f_19864_ = true;
        if (target instanceof Mob mob) mob.m_21573_().m_26573_();
        syncTo(player, target.m_19879_());
    }

    /**
     * Adjusts the carry distance by {@code delta}, clamped between the configured
     * minimum and the smaller of the configured maximum and the grab range.
     */
    public static void adjustHoldDistance(ServerPlayer player, double delta) {
        GrabState state = GRABS.get(player.m_20148_());
        // A non-finite delta is ignored, since adding it would leave a NaN hold distance that the
        // clamp does not remove.
        if (state == null || !Double.isFinite(delta)) return;
        double min = Config.HOLD_DISTANCE_MIN.get();
        double max = Math.min(Config.HOLD_DISTANCE_MAX.get(), Config.GRAB_RANGE.get());
        // If the configured minimum exceeds the maximum, the clamp's result depends on its
        // argument order rather than a clear range.
        state.holdDistance = Mth.m_14008_(state.holdDistance + delta, min, max);
    }

    /**
     * Drop the held entity. When {@code throwHeld} is true, the entity is also
     * given a forward velocity so it visibly launches from the player's hands.
     */
    public static void release(ServerPlayer player, boolean throwHeld, boolean sync) {
        GrabState state = GRABS.remove(player.m_20148_());
        if (state == null) return;
        Entity target = state.target;
        // The id is freed even when the entity is already removed, so the set never keeps stale
        // ids from released grabs.
        if (target != null) {
            GRABBED_ENTITIES.remove(target.m_19879_());
            if (!target.m_213877_()) {
                target.m_20242_(state.prevNoGravity);
                target.getPersistentData().m_128473_(PREV_NO_GRAVITY);
                if (throwHeld) {
                    // Thrown along the current look vector; THROW_POWER is the speed in blocks per
                    // tick, e.g. 2.0 gives 2 blocks per tick.
                    target.m_20256_(player.m_20252_(1.0F).m_82490_(Config.THROW_POWER.get()));
                    target.f_19812_ = true;
                } else {
                    target.m_20256_(Vec3.f_82478_);
                }
                target.f_19864_ = true;
            }
        }
        // Logout passes false for sync, since the leaving player can no longer receive packets.
        if (sync) syncTo(player, -1);
    }

    /** The entity the player is currently holding, or {@code null}. */
    public static Entity getGrabbed(ServerPlayer player) {
        GrabState state = GRABS.get(player.m_20148_());
        return state == null ? null : state.target;
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || GRABS.isEmpty()) return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        Iterator<Map.Entry<UUID, GrabState>> iterator = GRABS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, GrabState> entry = iterator.next();
            GrabState state = entry.getValue();
            Entity target = state.target;
            // A player not online now resolves to null and the grab is dropped here.
            ServerPlayer player = server.m_6846_().m_11259_(entry.getKey());

            boolean dead = target == null || target.m_213877_() || !target.m_6084_();
            // Also released when the target changes level from the player, since moving it across
            // dimensions by position alone is not possible.
            if (player == null || dead || target.m_9236_() != player.m_9236_()) {
                // The order matters: the id is freed and gravity restored before the entry is
                // removed, so nothing stays flagged once the map forgets it.
                if (target != null) GRABBED_ENTITIES.remove(target.m_19879_());
                restoreGravity(state);
                iterator.remove();
                if (player != null) syncTo(player, -1);
                continue;
            }

            moveHeld(player, target, state);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            release(player, false, false);
        }
    }

    /** Full server stop (incl. singleplayer quit): a stale set would block all future grabs. */
    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        GRABS.clear();
        GRABBED_ENTITIES.clear();
    }

    /**
     * An entity that joins the world still carrying the {@link #PREV_NO_GRAVITY}
     * tag was saved mid-grab: restore its pre-grab no-gravity state and drop the tag.
     */
    @SubscribeEvent
    public static void onJoin(EntityJoinLevelEvent event) {
        CompoundTag tag = event.getEntity().getPersistentData();
        // Tag presence, not its value, marks a mid-grab save; the stored boolean is the gravity
        // state to restore.
        if (!event.getLevel().m_5776_() && tag.m_128441_(PREV_NO_GRAVITY)) {
            event.getEntity().m_20242_(tag.m_128471_(PREV_NO_GRAVITY));
            tag.m_128473_(PREV_NO_GRAVITY);
        }
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // Only grabbers that are players are synced; when a viewer starts tracking them they learn
        // what that player holds.
        if (!(event.getTarget() instanceof ServerPlayer grabber)) return;
        if (!(event.getEntity() instanceof ServerPlayer viewer)) return;
        GrabState state = GRABS.get(grabber.m_20148_());
        if (state == null || state.target == null) return;
        PacketHandler.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> viewer),
                new GrabSyncS2CPacket(grabber.m_19879_(), state.target.m_19879_()));
    }

    /** Carry the target to the player's look point every tick (server-authoritative). */
    private static void moveHeld(ServerPlayer player, Entity target, GrabState state) {
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20252_(1.0F);
        Vec3 point = eye.m_82549_(look.m_82490_(state.holdDistance));
        // The entity's position is at its feet, so offset by half its height
        // to centre it on the look point.
        double feetY = point.f_82480_ - target.m_20206_() / 2.0D;

        target.m_20256_(Vec3.f_82478_);
        target.m_6034_(point.f_82479_, feetY, point.f_82481_);
        // Fall distance is reset each tick so the entity takes no fall damage when let go mid-air.
        target.f_19789_ = 0.0F;
        // No-gravity is reapplied each tick in case something else cleared it during the hold.
        target.m_20242_(true);
        if (target instanceof Mob mob) mob.m_21573_().m_26573_();
    }

    private static Entity raycastEntity(ServerPlayer player) {
        double range = Config.GRAB_RANGE.get();
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20252_(1.0F);
        Vec3 end = eye.m_82549_(look.m_82490_(range));
        // The box spans the full look sweep grown by 1, so entities near the ray are candidates;
        // the hit test then narrows them to the ray.
        AABB search = player.m_20191_().m_82369_(look.m_82490_(range)).m_82400_(1.0D);
        EntityHitResult hit = ProjectileUtil.m_37287_(player, eye, end, search,
                GrabManager::canGrab, range * range);
        return hit == null ? null : hit.m_82443_();
    }

    private static boolean canGrab(Entity entity) {
        if (entity == null || !entity.m_6084_() || entity.m_5833_()) return false;
        // Multipart pieces are excluded so only the parent entity can be grabbed.
        if (entity instanceof PartEntity) return false;
        // Players are gated only by config; spectators were already excluded above.
        if (entity instanceof Player) return Config.CAN_GRAB_PLAYERS.get();
        return entity.m_6087_();
    }

    /** Re-apply the pre-grab gravity state and drop the persistence tag. */
    private static void restoreGravity(GrabState state) {
        Entity t = state.target;
        if (t != null && !t.m_213877_()) {
            t.m_20242_(state.prevNoGravity);
            t.getPersistentData().m_128473_(PREV_NO_GRAVITY);
            t.f_19864_ = true;
        }
    }

    /**
     * The id -1 means nothing is held; it goes to the grabber and everyone tracking them.
     */
    private static void syncTo(ServerPlayer player, int grabbedId) {
        PacketHandler.CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new GrabSyncS2CPacket(player.m_19879_(), grabbedId));
    }

    private GrabManager() {}
}
