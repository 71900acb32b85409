// Stand-in for Minecraft's ServerLevel (host not available here): only the members this mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.LevelData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The server's level: ticks its entities, keeps saved data, and has every player track every other entity. */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, LevelData levelData, CompoundTag dataTag, long gameTime) {
        super(false, dimension, levelData, null);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataTag);
        this.gameTime = gameTime;
    }

    public MinecraftServer getServer() { return server; }
    public Entity getEntity(UUID id) { return getEntityByUUID(id); }
    /** getDataStorage */ public DimensionDataStorage m_8895_() { return dataStorage; }
    public DimensionDataStorage getDataStorage() { return m_8895_(); }

    /** players */
    @Override public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : getAllEntities()) if (e instanceof ServerPlayer p) out.add(p);
        return out;
    }

    /** getEntities(EntityTypeTest, Predicate): every entity of the type in the level */
    public <T extends Entity> List<? extends T> m_143280_(EntityTypeTest<Entity, T> test, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : getAllEntities()) {
            T t = test.m_141992_(e);
            if (t != null && filter.test(t)) out.add(t);
        }
        return out;
    }

    /** sendParticles: recorded; answers how many players saw them */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        effects.add(new Effect("particle", String.valueOf(type.getType()), x, y, z, count));
        // Every player in the level is counted; Minecraft counts only players within 32 blocks.
        return m_6907_().size();
    }

    /** One game tick: time, then each entity (players get PlayerTickEvent around theirs; living ones post LivingTickEvent in their tick). */
    public void tick() {
        // Only the clock and entities advance; Minecraft's tick also runs weather, chunks and
        // block ticks.
        gameTime++;
        for (Entity e : new ArrayList<>(entities.values())) {
            if (e.m_213877_()) continue;
            tickEntity(e);
            removeMarkedEntities();
        }
        removeMarkedEntities();
    }

    private void tickEntity(Entity e) {
        Player player = e instanceof Player p ? p : null;
        if (player != null) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        if (!e.m_213877_()) e.m_8119_();
        if (player != null) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    /** Every player in the level tracks every other entity: the joiner starts being seen, and a joining player sees the rest. */
    @Override protected void onEntityAdded(Entity entity) {
        // Minecraft tracks only within an entity's tracking range; here every player tracks
        // everything.
        for (ServerPlayer viewer : m_6907_()) if (viewer != entity) startTracking(viewer, entity);
        if (entity instanceof ServerPlayer joined)
            for (Entity other : getAllEntities()) if (other != joined) startTracking(joined, other);
    }

    @Override protected void onEntityRemoved(Entity entity) {
        for (ServerPlayer viewer : m_6907_()) if (viewer != entity) entity.m_6452_(viewer);
    }

    private static void startTracking(ServerPlayer viewer, Entity target) {
        target.m_6457_(viewer);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(viewer, target));
    }
}
