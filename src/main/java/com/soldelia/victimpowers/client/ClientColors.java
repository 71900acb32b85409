/*
 * Keeps two client-side lookups: a colour for each player UUID and the set of UUIDs marked as
 * having powers. ClientPacketHandler.handleColor fills both, and ClientForgeEvents empties them on
 * logout through clear. Lookups for an unknown or null UUID fall back to HackerColor.DEFAULT. At
 * the start of each render tick the local player's colour is pushed into HackerStyle, so on-screen
 * styling follows the current colour.
 */
package com.soldelia.victimpowers.client;

import com.soldelia.victimpowers.color.HackerColor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Client mirror of each player's colour and of who has powers. */
@Mod.EventBusSubscriber(modid = "victimpowers", bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT)
public final class ClientColors {

    /**
     * Only clear removes entries; a later set for the same UUID replaces the earlier colour.
     */
    private static final Map<UUID, HackerColor> COLORS = new HashMap<>();
    /**
     * AuraLayer draws its glow only for players whose UUID is in this set.
     */
    private static final Set<UUID> HACKERS = new HashSet<>();

    public static void set(UUID player, HackerColor color) {
        COLORS.put(player, color);
    }

    public static void setHasPowers(UUID player, boolean hasPowers) {
        // Adding a UUID that is present, or removing one that is absent, leaves the set unchanged.
        if (hasPowers) HACKERS.add(player);
        else HACKERS.remove(player);
    }

    public static boolean hasPowers(UUID player) {
        return HACKERS.contains(player);
    }

    public static void clear() {
        COLORS.clear();
        HACKERS.clear();
    }

    /** Colour for {@code player} — the neutral default while it is unknown. */
    public static HackerColor of(UUID player) {
        return player == null ? HackerColor.DEFAULT : COLORS.getOrDefault(player, HackerColor.DEFAULT);
    }

    public static int rgbOf(Entity entity) {
        return of(entity.m_20148_()).rgb();
    }

    /** Your own colour, which the HUD and wheel wear. */
    public static HackerColor mine() {
        Minecraft mc = Minecraft.m_91087_();
        // While no local player exists, the default colour is returned instead of a lookup.
        return mc.f_91074_ == null ? HackerColor.DEFAULT : of(mc.f_91074_.m_20148_());
    }

    @SubscribeEvent
    public static void onRenderTick(TickEvent.RenderTickEvent event) {
        // Only the START phase is acted on, so HackerStyle is refreshed once per frame, before
        // that frame is drawn.
        if (event.phase == TickEvent.Phase.START) {
            HackerStyle.refresh(mine().rgb());
        }
    }

    private ClientColors() {
    }
}
