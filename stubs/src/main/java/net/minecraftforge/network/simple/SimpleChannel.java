// Stand-in for Forge's SimpleChannel (host not available here): only the members this mod calls.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Loopback channel: each message is encoded (its index as a var-int, then the encoder's bytes) into a
 * FriendlyByteBuf, decoded by the registered decoder and handed to the handler. Only the local client
 * exists: messages to other players are dropped after encoding.
 */
public class SimpleChannel {
    /** The UUID of the local client's player (set by the client stand-in); null = no client. */
    public static Supplier<UUID> localPlayerUuid = () -> null;
    /** Whether the local client can take messages now (its player exists); until then they wait in order. */
    public static BooleanSupplier clientReady = () -> true;
    private static final List<Runnable> PENDING = new ArrayList<>();

    public record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                             BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {}

    /** One message as it went over the wire (read by tests). */
    public record Sent(NetworkDirection direction, Class<?> type, int bytes, boolean delivered) {}

    private final ResourceLocation name;
    private final String version;
    private final Map<Integer, Message<?>> byIndex = new LinkedHashMap<>();
    private final Map<Class<?>, Message<?>> byType = new LinkedHashMap<>();
    private final List<Sent> log = new ArrayList<>();

    public SimpleChannel(ResourceLocation name, String version) {
        this.name = name;
        this.version = version;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        if (index < 0 || index > 255) throw new IllegalArgumentException("Message index out of range: " + index);
        if (byIndex.containsKey(index) || byType.containsKey(type)) throw new IllegalStateException("Duplicate message " + index + " " + type.getName() + " on " + name);
        Message<M> m = new Message<>(index, type, encoder, decoder, handler, direction);
        byIndex.put(index, m);
        byType.put(type, m);
    }

    /** The local client sends to the server: handled for the server player with the local player's UUID. */
    public <M> void sendToServer(M message) {
        FriendlyByteBuf buf = encode(message);
        ServerPlayer sender = playerWithUuid(localPlayerUuid.get());
        deliver(buf, NetworkDirection.PLAY_TO_SERVER, sender, sender != null, message.getClass());
    }

    /** The server sends to the target's players (or, for SERVER, the client sends to the server). */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.toServer()) {
            sendToServer(message);
            return;
        }
        UUID local = localPlayerUuid.get();
        for (ServerPlayer player : target.players()) {
            FriendlyByteBuf buf = encode(message);
            boolean toLocal = local != null && local.equals(player.getUUID());
            if (toLocal && !clientReady.getAsBoolean()) {
                PENDING.add(() -> deliver(buf, NetworkDirection.PLAY_TO_CLIENT, null, true, message.getClass()));
                continue;
            }
            deliverPending();
            deliver(buf, NetworkDirection.PLAY_TO_CLIENT, null, toLocal, message.getClass());
        }
    }

    /** For the client stand-in once its player exists: hands over the messages sent to it before, in order. */
    public static void deliverPending() {
        while (!PENDING.isEmpty() && clientReady.getAsBoolean()) PENDING.remove(0).run();
    }

    /** For the client stand-in when it disconnects for good: messages still waiting are lost. */
    public static void dropPending() { PENDING.clear(); }

    private FriendlyByteBuf encode(Object message) {
        Message<?> m = byType.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // Var-int here; Forge writes the index as one unsigned byte, so indexes 128 to 255 count
        // one byte more in sent().
        buf.m_130130_(m.index());
        encodeWith(m, message, buf);
        return buf;
    }

    @SuppressWarnings("unchecked")
    private static <M> void encodeWith(Message<M> m, Object message, FriendlyByteBuf buf) {
        m.encoder().accept((M) message, buf);
    }

    private void deliver(FriendlyByteBuf buf, NetworkDirection direction, ServerPlayer sender, boolean hasReceiver, Class<?> type) {
        int bytes = buf.readableBytes();
        if (!hasReceiver) {
            log.add(new Sent(direction, type, bytes, false));
            return;
        }
        Message<?> m = byIndex.get(buf.m_130242_());
        if (m == null || m.direction().isPresent() && m.direction().get() != direction) {
            log.add(new Sent(direction, type, bytes, false)); // wrong direction: the receiving side refuses it
            return;
        }
        log.add(new Sent(direction, type, bytes, true));
        // The handler runs inside the send call, on the sender's thread; Forge runs it later on
        // the receiving side's network thread.
        handle(m, buf, new NetworkEvent.Context(direction, sender));
    }

    private static <M> void handle(Message<M> m, FriendlyByteBuf buf, NetworkEvent.Context context) {
        M decoded = m.decoder().apply(buf);
        m.handler().accept(decoded, () -> context);
    }

    private static ServerPlayer playerWithUuid(UUID uuid) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return uuid == null || server == null ? null : server.getPlayerList().m_11259_(uuid);
    }

    public ResourceLocation getName() { return name; }

    /** The registered messages in index order. */
    public List<Message<?>> messages() { return List.copyOf(byIndex.values()); }

    /** Every message sent so far. */
    public List<Sent> sent() { return Collections.unmodifiableList(log); }
}
