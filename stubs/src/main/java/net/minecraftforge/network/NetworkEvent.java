// Stand-in for Forge's NetworkEvent (host not available here): only the members this mod calls.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    /** What a message handler gets: the direction, the sending server player (client to server), work queueing. */
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(NetworkDirection direction, @Nullable ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        /** The player who sent a client-to-server message; null on the client side. */
        @Nullable
        public ServerPlayer getSender() { return sender; }

        /** One thread here: the work runs at once. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean handled) { packetHandled = handled; }

    }
}
