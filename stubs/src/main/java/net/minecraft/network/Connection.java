// Stand-in for Minecraft's Connection (host not available here): only the members this mod calls.
package net.minecraft.network;

import io.netty.channel.Channel;

/** A player's connection: a netty channel (an EmbeddedChannel here) whose pipeline ends in "packet_handler". */
public class Connection {
    private final Channel channel;

    /**
     * Takes the channel directly, unlike Minecraft, whose constructor takes a PacketFlow.
     */
    public Connection(Channel channel) { this.channel = channel; }
    public Channel channel() { return channel; }
}
