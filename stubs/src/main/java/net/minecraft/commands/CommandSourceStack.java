// Stand-in for Minecraft's CommandSourceStack (host not available here): only the members this mod calls.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** Who runs a command, where, with which op level, and where its output goes. */
public class CommandSourceStack {
    private final CommandSource source;
    private final Vec3 position;
    private final ServerLevel level;
    private final int permission;
    private final String textName;
    private final Component displayName;
    private final MinecraftServer server;
    private final Entity entity;

    public CommandSourceStack(CommandSource source, Vec3 position, ServerLevel level, int permission, String textName,
                              Component displayName, MinecraftServer server, Entity entity) {
        this.source = source; this.position = position; this.level = level; this.permission = permission;
        this.textName = textName; this.displayName = displayName; this.server = server; this.entity = entity;
    }

    public CommandSourceStack withSource(CommandSource source) {
        return new CommandSourceStack(source, position, level, permission, textName, displayName, server, entity);
    }
    public CommandSourceStack withPermission(int permission) {
        return new CommandSourceStack(source, position, level, permission, textName, displayName, server, entity);
    }

    public Entity getEntity() { return entity; }
    public ServerPlayer getPlayer() { return entity instanceof ServerPlayer p ? p : null; }
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer p) return p;
        throw new CommandSyntaxException("A player is required to run this command here");
    }
    public MinecraftServer getServer() { return server; }
    public ServerLevel getLevel() { return level; }
    public Vec3 getPosition() { return position; }
    public boolean hasPermission(int level) { return permission >= level; }

    /** Tells the source (if it takes successes) and, when asked, the other ops in grey. */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        // No silent flag or command-feedback game rule is checked here, unlike Minecraft, so
        // output goes wherever the source accepts it.
        boolean self = source.acceptsSuccess(), admins = broadcastToAdmins && source.shouldInformAdmins();
        if (!self && !admins) return;
        Component text = message.get();
        if (self) source.sendSystemMessage(text);
        // Minecraft words this relay with the translated admin chat type and the display name, and
        // also logs it to the server console; this stub uses the plain name and skips the console.
        if (admins)
            for (ServerPlayer op : server.getPlayerList().getPlayers())
                if (op != source && server.getProfilePermissions(op.getGameProfile()) >= 2)
                    op.sendSystemMessage(Component.m_237113_("[" + textName + ": " + text.getString() + "]").m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
    }

    /** Tells the source in red. */
    public void sendFailure(Component message) {
        if (source.acceptsFailure()) source.sendSystemMessage(Component.m_237119_().m_7220_(message).m_130940_(ChatFormatting.RED));
    }

    public void sendSystemMessage(Component message) { source.sendSystemMessage(message); }
}
