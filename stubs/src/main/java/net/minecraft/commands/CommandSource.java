// Stand-in for Minecraft's CommandSource (host not available here): only the members this mod calls.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

/** Where a command's output goes. */
public interface CommandSource {
    void sendSystemMessage(Component message);
    boolean acceptsSuccess();
    boolean acceptsFailure();
    boolean shouldInformAdmins();
}
