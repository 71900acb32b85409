// Stand-in for Forge's PacketDistributor (host not available here): only the members this mod calls.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.server.ServerLifecycleHooks;

/** Who a server-sent message goes to; SERVER means the message goes to the server. */
public class PacketDistributor<T> {
    /**
     * Whether a player tracks (sees) an entity. Default: the same level, not the entity itself; the server
     * stand-in may replace it with its own tracking rule.
     */
    public static BiPredicate<ServerPlayer, Entity> tracks = (player, entity) -> player != entity && player.m_9236_() == entity.m_9236_();

    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(p -> List.of(p));
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(v -> allPlayers());
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(null);
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(e -> tracking(e, false));
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(e -> tracking(e, true));

    private final Function<T, List<ServerPlayer>> players;

    private PacketDistributor(Function<T, List<ServerPlayer>> players) { this.players = players; }

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(this, () -> players.apply(input.get())); }

    public PacketTarget noArg() { return new PacketTarget(this, () -> players == null ? List.of() : players.apply(null)); }

    private static List<ServerPlayer> allPlayers() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server == null ? List.of() : new ArrayList<>(server.getPlayerList().getPlayers());
    }

    private static List<ServerPlayer> tracking(Entity entity, boolean self) {
        List<ServerPlayer> out = new ArrayList<>();
        if (self && entity instanceof ServerPlayer p) out.add(p);
        for (ServerPlayer p : allPlayers()) if (p != entity && tracks.test(p, entity)) out.add(p);
        return out;
    }

    /** A resolved target: the server (SERVER) or the players the message goes to. */
    public static class PacketTarget {
        private final PacketDistributor<?> distributor;
        private final Supplier<List<ServerPlayer>> players;

        PacketTarget(PacketDistributor<?> distributor, Supplier<List<ServerPlayer>> players) {
            this.distributor = distributor;
            this.players = players;
        }

        public boolean toServer() { return distributor == SERVER; }

        public List<ServerPlayer> players() { return players.get(); }
    }
}
