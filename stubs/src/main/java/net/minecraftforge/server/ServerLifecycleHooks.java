// Stand-in for Forge's ServerLifecycleHooks (host not available here): only the members this mod calls.
package net.minecraftforge.server;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    /** The running server, or null when none is running. */
    @Nullable
    public static MinecraftServer getCurrentServer() { return currentServer; }

    /** Stand-in only: the server sets itself at start and null after it stopped. */
    public static void setCurrentServer(@Nullable MinecraftServer server) { currentServer = server; }
}
