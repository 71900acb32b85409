// Stand-in for Forge's ServerStoppingEvent (host not available here): only the members this mod calls.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStoppingEvent extends ServerLifecycleEvent {
    public ServerStoppingEvent(MinecraftServer server) { super(server); }
}
