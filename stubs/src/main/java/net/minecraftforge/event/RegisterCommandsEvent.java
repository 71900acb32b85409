// Stand-in for Forge's RegisterCommandsEvent (host not available here): only the members this mod calls.
package net.minecraftforge.event;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.eventbus.api.Event;

/** Posted on MinecraftForge.EVENT_BUS by the server after the vanilla commands are registered. */
public class RegisterCommandsEvent extends Event {
    private final CommandDispatcher<CommandSourceStack> dispatcher;

    public RegisterCommandsEvent(CommandDispatcher<CommandSourceStack> dispatcher) { this.dispatcher = dispatcher; }

    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }
}
