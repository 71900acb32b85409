/*
 * Adds the owner-only /hacker command tree to the server's dispatcher and carries out its
 * branches. give, revoke and respawnlock each change a saved-data record, HackerPowersData or
 * RespawnLockData, and pass the outcome to answer. answer sends either the success or the failure
 * text and, only on a change, pushes the target's new status through HackerStatusSync. list reads
 * both records and prints their names. Each handler's int is the command result: 1 for a change, 0
 * for none, and for list the number of grants.
 */
package com.soldelia.victimpowers.cheats;

import com.soldelia.victimpowers.respawn.RespawnLockData;
import com.mojang.brigadier.arguments.BoolArgumentType;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The owner's {@code /hacker} command: give and revoke Hacker Powers, list grants and respawn
 * locks, and lock or unlock a player's respawn. Hidden from and refused to anyone who is not the
 * owner ({@link HackerAccess#isOwner(CommandSourceStack)}).
 */
@Mod.EventBusSubscriber(modid = "victimpowers")
public final class HackerCommands {

    /**
     * The requires check on the root node gates every branch, so a non-owner neither sees /hacker
     * in suggestions nor can run any subcommand.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("hacker")
                .requires(HackerAccess::isOwner)
                .then(Commands.literal("give")
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(ctx -> give(ctx.getSource(), EntityArgument.getPlayer(ctx, "player")))))
                .then(Commands.literal("revoke")
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(ctx -> revoke(ctx.getSource(), EntityArgument.getPlayer(ctx, "player")))))
                .then(Commands.literal("list")
                        .executes(ctx -> list(ctx.getSource())))
                .then(Commands.literal("respawnlock")
                        .then(Commands.argument("player", EntityArgument.player())
                                .then(Commands.argument("locked", BoolArgumentType.bool())
                                        .executes(ctx -> respawnLock(ctx.getSource(),
                                                EntityArgument.getPlayer(ctx, "player"),
                                                BoolArgumentType.getBool(ctx, "locked")))))));
    }

    private static int give(CommandSourceStack source, ServerPlayer target) {
        String name = target.getName().getString();
        // grant reports whether the record changed, so giving to a player who already has powers
        // falls through to the failure text; the name goes in with the UUID, and list prints the
        // map's values as names.
        boolean changed = HackerPowersData.get(source.getServer()).grant(target.getUUID(), name);
        return answer(source, target, changed,
                "Gave Hacker Powers to " + name + ".",
                name + " already has Hacker Powers.");
    }

    private static int revoke(CommandSourceStack source, ServerPlayer target) {
        String name = target.getName().getString();
        boolean changed = HackerPowersData.get(source.getServer()).revoke(target.getUUID());
        // The owner keeps powers without a grant, so revoking one changes nothing for the owner.
        return answer(source, target, changed,
                "Took Hacker Powers from " + name + ".",
                HackerAccess.isOwner(target) ? name + " is the owner and always has Hacker Powers."
                        : name + " has no Hacker Powers to take.");
    }

    private static int list(CommandSourceStack source) {
        Collection<String> granted = HackerPowersData.get(source.getServer()).granted().values();
        Collection<String> locked = RespawnLockData.get(source.getServer()).locked().values();
        // false keeps the listing out of the operator broadcast that answer uses for changes.
        source.sendSuccess(() -> Component.literal("Hacker Powers: " + names(granted)), false);
        source.sendSuccess(() -> Component.literal("Respawn-locked: " + names(locked)), false);
        // The result counts grants only, e.g. three granted and two locked players return 3.
        return granted.size();
    }

    private static int respawnLock(CommandSourceStack source, ServerPlayer target, boolean locked) {
        String name = target.getName().getString();
        // set takes the wanted state and reports whether it differed, so locking an already locked
        // player returns false.
        boolean changed = RespawnLockData.get(source.getServer()).set(target.getUUID(), name, locked);
        return answer(source, target, changed,
                locked ? name + " can no longer respawn." : name + " can respawn again.",
                locked ? name + " is already respawn-locked." : name + " is not respawn-locked.");
    }

    /** Reports the change (or that nothing changed) and tells the target's client its new status at once. */
    private static int answer(CommandSourceStack source, ServerPlayer target, boolean changed,
                              String done, String unchanged) {
        if (!changed) {
            source.sendFailure(Component.literal(unchanged));
            return 0;
        }
        // true also echoes the change to other operators.
        source.sendSuccess(() -> Component.literal(done), true);
        // Without this the client would learn of the change at the next once-a-second sync.
        HackerStatusSync.update(target);
        return 1;
    }

    private static String names(Collection<String> names) {
        // e.g. a collection holding x and y prints x, y, and an empty one prints none.
        return names.isEmpty() ? "none" : String.join(", ", names);
    }

    private HackerCommands() {
    }
}
