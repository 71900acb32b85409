// Stand-in for Forge's ServerStoppedEvent (host not available here): only the members this mod calls.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStoppedEvent extends ServerLifecycleEvent {
    public ServerStoppedEvent(MinecraftServer server) { super(server); }
}
