// Stand-in for Minecraft's MinecraftServer (host not available here): only the members this mod calls.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.MissingMappingsEvent;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The integrated (or dedicated-style) server over an in-memory save tag. The save holds "data" (saved data by name),
 * "players" (NBT by UUID), "entities", "blocks" (changed blocks), "time" and "registries" (the ids known when it
 * was written; ids missing now go through MissingMappingsEvent). Optional inputs: "hardcore" (byte), "ops" (UUID -> level).
 * The server is also the console's command source.
 */
public class MinecraftServer implements CommandSource {
    private static final Logger LOGGER = LoggerFactory.getLogger("MinecraftServer");
    private final CompoundTag save;
    private final boolean dedicated;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Map<ResourceLocation, EntityType<?>> entityRemaps = new HashMap<>();
    /** What the console was told, oldest first. */
    public final List<Component> consoleLog = new ArrayList<>();
    private PlayerList playerList;
    private Commands commands;
    private GameProfile singleplayerOwner;
    private int tickCount;
    private boolean running;

    public MinecraftServer(CompoundTag save, boolean dedicated) { this.save = save; this.dedicated = dedicated; }

    private CompoundTag child(String key) {
        if (!(save.get(key) instanceof CompoundTag)) save.put(key, new CompoundTag());
        return save.m_128469_(key);
    }

    /** Creates the flat overworld (LevelEvent.Load), the player list and commands (RegisterCommandsEvent), then loads saved blocks and entities. */
    public void start() {
        ServerLifecycleHooks.setCurrentServer(this);
        Blocks.bootstrap();
        // No remap map is passed for items, so item remaps answered in MissingMappingsEvent are
        // dropped here, while Forge applies remaps in each registry; only entity type remaps reach
        // loadEntity.
        checkMissing(ForgeRegistries.ITEMS, null);
        checkMissing(ForgeRegistries.ENTITY_TYPES, entityRemaps);
        // Only the overworld is created; Minecraft also creates the Nether and the End, so
        // getLevel gives null for their keys in this stub.
        ServerLevel overworld = new ServerLevel(this, Level.f_46428_, new LevelData(save.m_128471_("hardcore")), child("data"), save.m_128454_("time"));
        levels.put(Level.f_46428_, overworld);
        ListTag blocks = save.m_128437_("blocks", 10);
        for (int i = 0; i < blocks.size(); i++) loadBlock(overworld, blocks.m_128728_(i));
        playerList = new PlayerList(this, child("players"));
        commands = new Commands(dedicated);
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(overworld));
        ListTag entities = save.m_128437_("entities", 10);
        for (int i = 0; i < entities.size(); i++) loadEntity(overworld, entities.m_128728_(i));
        running = true;
    }

    /** Ids the save knew that are not registered now: MissingMappingsEvent; remapped entity types are kept, unhandled ids logged. */
    @SuppressWarnings("unchecked")
    private <T> void checkMissing(IForgeRegistry<T> registry, Map<ResourceLocation, T> remaps) {
        List<ResourceLocation> missing = new ArrayList<>();
        for (String id : save.m_128469_("registries").m_128469_(registry.getRegistryKey().location().toString()).getAllKeys()) {
            ResourceLocation rl = new ResourceLocation(id);
            if (!registry.containsKey(rl)) missing.add(rl);
        }
        if (missing.isEmpty()) return;
        MissingMappingsEvent event = MissingMappingsEvent.post(registry, missing);
        for (MissingMappingsEvent.Mapping<T> m : event.getAllMappings(registry.getRegistryKey()))
            if (m.getAction() == MissingMappingsEvent.Action.REMAP && remaps != null) remaps.put(m.getKey(), m.getTarget());
        for (ResourceLocation id : event.unhandled()) LOGGER.error("Missing registry entry {} in {}: its saved data is dropped", id, registry.getRegistryKey().location());
    }

    private void loadBlock(ServerLevel level, CompoundTag tag) {
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(tag.m_128461_("Name")));
        if (block == null) return;
        BlockState state = block.m_49966_();
        CompoundTag props = tag.m_128469_("Properties");
        for (Property<?> p : state.getValues().keySet()) if (props.m_128441_(p.getName())) state = with(state, p, props.m_128461_(p.getName()));
        level.m_7731_(new BlockPos(tag.m_128451_("X"), tag.m_128451_("Y"), tag.m_128451_("Z")), state, 3);
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> p, String text) {
        T v = p.parseValue(text);
        return v == null ? state : state.m_61124_(p, v);
    }

    private void loadEntity(ServerLevel level, CompoundTag tag) {
        ResourceLocation id = new ResourceLocation(tag.m_128461_("id"));
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
        if (type == null) type = entityRemaps.get(id);
        Entity entity = type == null ? null : type.m_20615_(level);
        if (entity == null) { LOGGER.warn("Skipping saved entity of unknown type {}", id); return; }
        entity.m_20258_(tag);
        level.addEntity(entity, true);
    }

    /** One tick: ServerTickEvent START, each level's tick, ServerTickEvent END, then each player's connection tasks. */
    public void tickServer() {
        // Nothing calls this on a schedule here: Minecraft's server thread ticks about twenty
        // times a second, while a user of this stub must call tickServer itself.
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : levels.values()) level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        // Queued connection tasks run after the END event in this stub; Minecraft runs its queued
        // main-thread tasks between ticks instead.
        for (ServerPlayer p : new ArrayList<>(playerList.getPlayers())) p.f_8906_.runPendingTasks();
    }

    /** ServerStoppingEvent, players logged out, saved data / entities / blocks / time / registry ids written, entities unloaded, ServerStoppedEvent. */
    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        for (ServerPlayer p : new ArrayList<>(playerList.getPlayers())) playerList.logout(p);
        ServerLevel overworld = overworld();
        overworld.removeMarkedEntities();
        overworld.m_8895_().save();
        ListTag entities = new ListTag(), blocks = new ListTag();
        for (Entity e : overworld.getAllEntities()) {
            CompoundTag tag = new CompoundTag();
            if (e.m_20086_(tag)) entities.add(tag);
        }
        overworld.changedBlocks().forEach((pos, state) -> {
            CompoundTag tag = new CompoundTag(), props = new CompoundTag();
            tag.m_128405_("X", pos.m_123341_()); tag.m_128405_("Y", pos.m_123342_()); tag.m_128405_("Z", pos.m_123343_());
            tag.m_128359_("Name", String.valueOf(ForgeRegistries.BLOCKS.getKey(state.m_60734_())));
            state.getValues().forEach((p, v) -> props.m_128359_(p.getName(), String.valueOf(v)));
            tag.put("Properties", props);
            blocks.add(tag);
        });
        save.put("entities", entities);
        save.put("blocks", blocks);
        save.m_128356_("time", overworld.m_46467_());
        CompoundTag registries = new CompoundTag();
        for (IForgeRegistry<?> r : List.of(ForgeRegistries.ITEMS, ForgeRegistries.ENTITY_TYPES)) {
            CompoundTag ids = new CompoundTag();
            for (ResourceLocation id : r.getKeys()) ids.m_128379_(id.toString(), true);
            registries.put(r.getRegistryKey().location().toString(), ids);
        }
        save.put("registries", registries);
        for (Entity e : overworld.getAllEntities()) overworld.removeEntity(e);
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(this));
        ServerLifecycleHooks.setCurrentServer(null);
        running = false;
    }

    public boolean isRunning() { return running; }
    public CompoundTag getSave() { return save; }

    /** getPlayerList */ public PlayerList m_6846_() { return playerList; }
    public PlayerList getPlayerList() { return m_6846_(); }
    /** overworld */ public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
    public ServerLevel overworld() { return m_129783_(); }
    /** getAllLevels */ public Iterable<ServerLevel> m_129785_() { return getAllLevels(); }
    public Collection<ServerLevel> getAllLevels() { return levels.values(); }
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    /** getTickCount */ public int m_129921_() { return tickCount; }
    public int getTickCount() { return m_129921_(); }
    public Commands getCommands() { return commands; }
    public boolean isDedicatedServer() { return dedicated; }

    /** The first player to log in to a singleplayer game is its owner. */
    public void onLogin(GameProfile profile) { if (!dedicated && singleplayerOwner == null) singleplayerOwner = profile; }
    public boolean isSingleplayerOwner(GameProfile profile) { return !dedicated && singleplayerOwner != null && singleplayerOwner.getName().equals(profile.getName()); }

    /** Op level: 4 for the singleplayer owner, else the save's "ops" entry for the UUID (0 when none). */
    public int getProfilePermissions(GameProfile profile) {
        // The owner always gets 4 here, as if cheats were on; in Minecraft the singleplayer
        // owner's level depends on whether the world allows cheats.
        if (isSingleplayerOwner(profile)) return 4;
        CompoundTag ops = save.m_128469_("ops");
        String id = profile.getId().toString();
        return ops.m_128441_(id) ? ops.m_128451_(id) : 0;
    }

    /** The console: op level 4, no entity, at the world spawn. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, new Vec3(0.5, Level.SPAWN_Y, 0.5), overworld(), 4, "Server", Component.m_237113_("Server"), this, null);
    }

    @Override public void sendSystemMessage(Component message) { consoleLog.add(message); LOGGER.info(message.getString()); }
    @Override public boolean acceptsSuccess() { return true; }
    @Override public boolean acceptsFailure() { return true; }
    @Override public boolean shouldInformAdmins() { return true; }
}
