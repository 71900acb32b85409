/*
 * Handles client game events. Each tick it advances ClientPowerState and drains queued presses of
 * the wheel, use and pause keys. While eraser mode is on and the checked key is held, it sends
 * erase packets at a fixed rate. Scroll and attack input are turned into grab-distance and eraser
 * control. Per-entity mirrors are dropped when an entity leaves, and every client mirror is reset
 * on logout. Power keys act only when HackerAccess reports powers; otherwise a red message is
 * shown.
 */
package com.soldelia.victimpowers.client;

import com.soldelia.victimpowers.cheats.HackerAccess;
import com.soldelia.victimpowers.network.AdjustHoldDistanceC2SPacket;
import com.soldelia.victimpowers.network.DeleteHeldC2SPacket;
import com.soldelia.victimpowers.network.EraseC2SPacket;
import com.soldelia.victimpowers.network.PacketHandler;
import com.soldelia.victimpowers.network.TogglePauseC2SPacket;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "victimpowers", bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT)
public class ClientForgeEvents {

    /** Ticks until the next erase packet may be sent. */
    private static int eraseCooldown = 0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The tick event fires in both phases; acting only on END runs this logic once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // With no player or level, nothing runs, so no key clicks are consumed in that tick.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        ClientPowerState.tick();

        boolean hasPowers = HackerAccess.clientHasPowers();

        // Without powers, say so instead of silently dropping the keypress.
        boolean usedPowerKey = false;
        // Each loop drains every queued click for its key, so several presses within one tick each
        // take effect.
        while (KeyBindings.ABILITY_WHEEL.m_90859_()) {
            usedPowerKey = true;
            if (hasPowers) mc.m_91152_(new AbilityWheelScreen());
        }
        while (KeyBindings.USE_POWER.m_90859_()) {
            usedPowerKey = true;
            if (hasPowers) ClientPowerState.selected().use();
        }
        while (KeyBindings.PAUSE.m_90859_()) {
            usedPowerKey = true;
            if (hasPowers) {
                // The pause key deletes the held entity while the local player is grabbing, and
                // toggles pause otherwise. Grab status comes from the client mirror.
                PacketHandler.CHANNEL.sendToServer(ClientGrabState.isGrabbing(mc.f_91074_.m_19879_())
                        ? new DeleteHeldC2SPacket() : new TogglePauseC2SPacket());
            }
        }
        // The message is sent at most once per tick, however many power keys were pressed without
        // powers.
        if (usedPowerKey && !hasPowers) {
            mc.f_91074_.m_5661_(Component.m_237113_(
                    "You don't have hacker powers. The world owner can give them with /hacker give.")
                    .m_130940_(ChatFormatting.RED), true);
        }

        // Holding the use key in eraser mode erases every other tick.
        if (eraseCooldown > 0) eraseCooldown--;
        // Erasing needs eraser mode on, no screen open, the checked key held down and the cooldown
        // spent.
        if (ClientEraserState.isActive()
                && mc.f_91080_ == null
                && mc.f_91066_.f_92096_.m_90857_()
                && eraseCooldown <= 0) {
            PacketHandler.CHANNEL.sendToServer(new EraseC2SPacket((float) ClientEraserState.radius()));
            // With the decrement at the top of each tick, a cooldown of 2 means a packet goes out
            // every second tick. It sends at tick t, drops to 1 at t+1, and drops to 0 and sends
            // again at t+2.
            eraseCooldown = 2;
        }
    }

    /** Scroll changes the hold distance while grabbing, otherwise resizes the eraser while it is on. */
    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        double scroll = event.getScrollDelta();
        if (scroll == 0) return;
        // Grabbing takes priority over the eraser. Each scroll event sends a step of ±1.0,
        // whatever the scroll size.
        if (ClientGrabState.isGrabbing(mc.f_91074_.m_19879_())) {
            PacketHandler.CHANNEL.sendToServer(
                    new AdjustHoldDistanceC2SPacket(
                            scroll > 0 ? 1.0 : -1.0));
            // Cancelling keeps the scroll from also being used for its normal purpose.
            event.setCanceled(true);
        } else if (ClientEraserState.isActive()) {
            // The radius moves 0.5 per scroll event and is clamped by ClientEraserState.
            ClientEraserState.adjustRadius(scroll > 0 ? 0.5 : -0.5);
            event.setCanceled(true);
        }
    }

    /** Suppress the client-side break swing/particles/animation while erasing. */
    @SubscribeEvent
    public static void onInteraction(InputEvent.InteractionKeyMappingTriggered event) {
        // In eraser mode every attack trigger is cancelled and the swing hidden, so erasing
        // happens only through the tick handler's packets.
        if (ClientEraserState.isActive() && event.isAttack()) {
            event.setSwingHand(false);
            event.setCanceled(true);
        }
    }

    /** Drop per-entity client state when an entity leaves, so maps don't leak. */
    @SubscribeEvent
    public static void onEntityLeave(EntityLeaveLevelEvent event) {
        // The local player's own entries are kept here; only logout clears them. Levels failing
        // the m_5776_ check are skipped.
        if (!event.getLevel().m_5776_() || event.getEntity() instanceof LocalPlayer) {
            return;
        }
        int id = event.getEntity().m_19879_();
        // ClientGrabState.forget also removes any grab in which this entity is the one being held.
        ClientPauseState.forget(id);
        ClientShieldState.forget(id);
        ClientGrabState.forget(id);
        ShrinkRenderer.forget(id);
    }

    /** Wipe client-side tactical state on disconnect so nothing leaks across servers. */
    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        ClientGrabState.clear();
        // The eraser is switched off, but its radius is kept across sessions.
        ClientEraserState.setActive(false);
        ClientShieldState.clear();
        ClientPauseState.clear();
        // Status is reset to no powers, not owner and not respawn-locked until the server sends a
        // new status.
        HackerAccess.setClientStatus(false, false, false);
        ClientTerminal.reset();
        ShrinkRenderer.clear();
        ClientColors.clear();
    }

    private ClientForgeEvents() {
    }
}
