// Stand-in for Minecraft's Level (host not available here): only the members this mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;

/**
 * A flat world: bedrock at y=60, dirt at y=61..62, grass at y=63, air elsewhere (players spawn at y=64).
 * Changed blocks are kept in a map over those layers. Entities are kept by id in join order; entities
 * marked removed are dropped by {@link #removeMarkedEntities()} with an EntityLeaveLevelEvent.
 * A level made with a host level (the client's) shares the host's blocks, entities and time.
 */
public abstract class Level {
    public static final int BEDROCK_Y = 60, SURFACE_Y = 63, SPAWN_Y = 64;
    private static final int BORDER = 29_999_984;
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create(ResourceKey.createRegistryKey(new ResourceLocation("dimension")), new ResourceLocation("overworld"));

    /** A sound or particle burst the level was asked to play (kept for the launcher to show). */
    public record Effect(String kind, String name, double x, double y, double z, int count) {}

    /** isClientSide (readable and SRG names, always the same) */ public final boolean f_46443_, isClientSide;
    private final ResourceKey<Level> dimension;
    private final Level host;
    protected final Map<Long, BlockState> blocks;
    protected final Map<Integer, Entity> entities;
    private final LevelData levelData;
    protected long gameTime;
    public final List<Effect> effects;

    protected Level(boolean clientSide, ResourceKey<Level> dimension, LevelData levelData, Level host) {
        this.f_46443_ = clientSide;
        this.isClientSide = clientSide;
        this.dimension = dimension;
        this.host = host;
        // A level built on a host shares its blocks, entities and effects, while Minecraft's
        // client level keeps separate copies fed by the server.
        this.blocks = host != null ? host.blocks : new HashMap<>();
        this.entities = host != null ? host.entities : new LinkedHashMap<>();
        this.levelData = host != null ? host.levelData : levelData;
        this.effects = host != null ? host.effects : new ArrayList<>();
    }

    /** isClientSide */ public boolean m_5776_() { return f_46443_; }
    /** dimension */ public ResourceKey<Level> m_46472_() { return dimension; }
    /** getGameTime */ public long m_46467_() { return host != null ? host.m_46467_() : gameTime; }
    /** getLevelData */ public LevelData m_6106_() { return levelData; }

    // ---- blocks
    private static long key(int x, int y, int z) { return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF); }

    /** The block of the flat layers at height y. */
    public static BlockState layer(int y) {
        Block b = y == BEDROCK_Y ? Blocks.BEDROCK : y > BEDROCK_Y && y < SURFACE_Y ? Blocks.DIRT : y == SURFACE_Y ? Blocks.GRASS_BLOCK : Blocks.f_50016_;
        return b.m_49966_();
    }

    /** getBlockState */
    public BlockState m_8055_(BlockPos pos) {
        BlockState s = blocks.get(key(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()));
        return s != null ? s : layer(pos.m_123342_());
    }

    /** setBlock: true when the block changed */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored here, so there are no neighbour updates or client notifications as
        // in Minecraft. As in Minecraft, setting an identical state returns false.
        if (m_8055_(pos).equals(state)) return false;
        blocks.put(key(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), state);
        return true;
    }

    /** destroyBlock: air stays air; otherwise drops (when asked, on the server) and sets air */
    public boolean m_46953_(BlockPos pos, boolean dropBlock, Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (dropBlock && this instanceof ServerLevel server)
            for (ItemStack stack : Block.m_49874_(state, server, pos, null, breaker, ItemStack.f_41583_)) Block.m_49840_(this, pos, stack);
        // The break is only recorded here, where Minecraft sends a level event to nearby players.
        effects.add(new Effect("break", state.toString(), pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 1));
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** The changed blocks (position -> state), for saving. */
    public Map<BlockPos, BlockState> changedBlocks() {
        Map<BlockPos, BlockState> out = new LinkedHashMap<>();
        blocks.forEach((k, s) -> out.put(new BlockPos((int) (k >> 38), (int) (k << 52 >> 52), (int) (k << 26 >> 38)), s));
        return out;
    }

    /** getBlockEntity: the flat world has none */ public BlockEntity m_7702_(BlockPos pos) { return null; }

    /** mayInteract: inside the world border */
    public boolean m_7966_(Player player, BlockPos pos) {
        // The player is ignored and spawn protection is not checked, unlike Minecraft's server
        // level.
        return Math.abs(pos.m_123341_()) < BORDER && Math.abs(pos.m_123343_()) < BORDER;
    }

    /** clip: walks the ray block by block and stops at the first non-air block (every block is a full cube) */
    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 a = ctx.getFrom(), b = ctx.getTo();
        double dx = b.f_82479_ - a.f_82479_, dy = b.f_82480_ - a.f_82480_, dz = b.f_82481_ - a.f_82481_;
        int x = (int) Math.floor(a.f_82479_), y = (int) Math.floor(a.f_82480_), z = (int) Math.floor(a.f_82481_);
        Direction missFace = face(-dx, -dy, -dz);
        BlockPos start = new BlockPos(x, y, z);
        if (!m_8055_(start).m_60795_()) return new BlockHitResult(a, missFace, start, true);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tdx = sx == 0 ? Double.MAX_VALUE : 1 / Math.abs(dx), tdy = sy == 0 ? Double.MAX_VALUE : 1 / Math.abs(dy), tdz = sz == 0 ? Double.MAX_VALUE : 1 / Math.abs(dz);
        double tx = sx == 0 ? Double.MAX_VALUE : tdx * (sx > 0 ? x + 1 - a.f_82479_ : a.f_82479_ - x);
        double ty = sy == 0 ? Double.MAX_VALUE : tdy * (sy > 0 ? y + 1 - a.f_82480_ : a.f_82480_ - y);
        double tz = sz == 0 ? Double.MAX_VALUE : tdz * (sz > 0 ? z + 1 - a.f_82481_ : a.f_82481_ - z);
        while (true) {
            double t;
            Direction hitFace;
            if (tx <= ty && tx <= tz) { t = tx; x += sx; tx += tdx; hitFace = sx > 0 ? Direction.WEST : Direction.EAST; }
            else if (ty <= tz) { t = ty; y += sy; ty += tdy; hitFace = sy > 0 ? Direction.DOWN : Direction.UP; }
            else { t = tz; z += sz; tz += tdz; hitFace = sz > 0 ? Direction.NORTH : Direction.SOUTH; }
            if (t > 1) break;
            BlockPos pos = new BlockPos(x, y, z);
            if (!m_8055_(pos).m_60795_()) return new BlockHitResult(new Vec3(a.f_82479_ + dx * t, a.f_82480_ + dy * t, a.f_82481_ + dz * t), hitFace, pos, false);
        }
        return BlockHitResult.m_82426_(b, missFace, BlockPos.m_274561_(b.f_82479_, b.f_82480_, b.f_82481_));
    }

    private static Direction face(double x, double y, double z) {
        double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
        if (ax >= ay && ax >= az) return x > 0 ? Direction.EAST : Direction.WEST;
        if (ay >= az) return y > 0 ? Direction.UP : Direction.DOWN;
        return z > 0 ? Direction.SOUTH : Direction.NORTH;
    }

    // ---- sounds and particles (recorded)
    /** playSound */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // The sound is only recorded; except, volume and pitch are ignored, while Minecraft sends
        // it to the players nearby.
        effects.add(new Effect("sound", String.valueOf(sound), x, y, z, 1));
    }
    /** playSound at a block */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    // ---- entities
    /** All entities in the level that are not removed, in join order. */
    public List<Entity> getAllEntities() {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities.values()) if (!e.m_213877_()) out.add(e);
        return out;
    }

    /** getEntity by id */ public Entity m_6815_(int id) {
        Entity e = entities.get(id);
        return e == null || e.m_213877_() ? null : e;
    }

    public Entity getEntityByUUID(UUID id) {
        for (Entity e : getAllEntities()) if (e.m_20148_().equals(id)) return e;
        return null;
    }

    /** getPlayerByUUID */ public Player m_46003_(UUID id) { return getEntityByUUID(id) instanceof Player p ? p : null; }

    /** players */
    public List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : getAllEntities()) if (e instanceof Player p) out.add(p);
        return out;
    }

    /** getEntitiesOfClass */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        return m_142425_(EntityTypeTest.m_156916_(type), area, filter);
    }

    /** getEntities(EntityTypeTest, AABB, Predicate) */
    public <T extends Entity> List<T> m_142425_(EntityTypeTest<Entity, T> test, AABB area, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : getAllEntities()) {
            T t = test.m_141992_(e);
            if (t != null && e.m_20191_().m_82381_(area) && filter.test(t)) out.add(t);
        }
        return out;
    }

    /** addFreshEntity: posts EntityJoinLevelEvent; a cancelled join leaves the entity out */
    public boolean m_7967_(Entity entity) { return addEntity(entity, false); }

    /** Adds an entity (fresh or loaded from a save) after its EntityJoinLevelEvent. */
    public boolean addEntity(Entity entity, boolean loadedFromDisk) {
        // Duplicates are found by entity id, while Minecraft's server level rejects a duplicate
        // UUID.
        if (entity.m_213877_() || entities.containsKey(entity.m_19879_())) return false;
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, loadedFromDisk))) return false;
        entities.put(entity.m_19879_(), entity);
        onEntityAdded(entity);
        return true;
    }

    /** Hook for the server level (tracking). */
    protected void onEntityAdded(Entity entity) { }
    /** Hook for the server level (tracking). */
    protected void onEntityRemoved(Entity entity) { }

    /** Takes an entity out of the level at once (a player logging out, an entity unloaded), posting EntityLeaveLevelEvent. */
    public void removeEntity(Entity entity) {
        if (entities.remove(entity.m_19879_()) == null) return;
        onEntityRemoved(entity);
        MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
    }

    /** Drops the entities marked removed, each with an EntityLeaveLevelEvent. */
    public void removeMarkedEntities() {
        for (Entity e : new ArrayList<>(entities.values())) if (e.m_213877_()) removeEntity(e);
    }
}
