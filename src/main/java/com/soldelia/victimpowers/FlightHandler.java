package com.soldelia.victimpowers;

import com.soldelia.victimpowers.cheats.HackerAccess;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Abilities;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Passive flight: when {@link Config#ALLOW_FLIGHT} is on, a player with the powers is always able to
 * fly, like creative (double-tap jump to toggle). Survival/adventure players are switched to
 * flight-capable; creative/spectator are left untouched. The flag we set is tracked in persistent data
 * so it is revoked again when the powers are taken away or the feature is turned off.
 */
@Mod.EventBusSubscriber(modid = "victimpowers")
public final class FlightHandler {

    /**
     * Persistent-data key marking that this handler, not gamemode or another mod, granted flight,
     * so only flight we granted is later revoked.
     */
    private static final String GAVE_FLIGHT = "victimpowers:gave_flight";

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, after the player's own tick logic, on the server side only.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        // Creative and spectator already control flight themselves; touching the flags here would
        // fight the gamemode.
        if (player.m_7500_() || player.m_5833_()) return;

        Abilities abilities = player.m_150110_();
        boolean shouldFly = Config.ALLOW_FLIGHT.get() && HackerAccess.hasPowers(player);

        if (shouldFly) {
            if (!abilities.f_35936_) {
                // Marked before granting so a revoke always has the record, even if the grant tick
                // is the last before logout.
                player.getPersistentData().m_128379_(GAVE_FLIGHT, true);
                abilities.f_35936_ = true;
                player.m_6885_();
            }
        } else if (player.getPersistentData().m_128471_(GAVE_FLIGHT)) {
            player.getPersistentData().m_128473_(GAVE_FLIGHT);
            abilities.f_35936_ = false;
            // Also clears the active flying state so the player drops instead of hovering with
            // flight disabled.
            abilities.f_35935_ = false;
            // Pushes the changed abilities to the client; without it the client keeps its old
            // flight state.
            player.m_6885_();
        }
    }

    private FlightHandler() {}
}
