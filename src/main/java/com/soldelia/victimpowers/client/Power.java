package com.soldelia.victimpowers.client;

import com.soldelia.victimpowers.cheats.HackerAccess;
import com.soldelia.victimpowers.network.OpenCheatsC2SPacket;
import com.soldelia.victimpowers.network.PacketHandler;
import com.soldelia.victimpowers.network.RequestScanC2SPacket;
import com.soldelia.victimpowers.network.SummonCloneC2SPacket;
import com.soldelia.victimpowers.network.ToggleGrabC2SPacket;
import com.soldelia.victimpowers.network.ToggleShieldC2SPacket;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;

/**
 * A selectable action on the wheel. Each entry carries its own label, icon and the way to
 * use it.
 */
public enum Power
{
    /**
     * The order of the constants is the order that available() returns them in.
     */
    GRAB("Grab", "grab"),
    SCAN("Scan", "scan"),
    ERASER("Eraser", "eraser"),
    CLONE("Clone", "clone"),
    SHIELD("Shield", "shield"),
    TELEPORT("Teleport", "teleport"),
    // Owner only
    HACKER_CHEATS("Hacker Cheats", "cheats"),
    CHANGE_COLOUR("Change Colour", "colour");

    private final String label;
    private final ResourceLocation icon;

    Power(String label, String iconName)
    {
        this.label = label;
        // The icon path is built from the constructor name, for example "grab" gives
        // textures/gui/power/grab.png.
        this.icon = ResourceLocation.fromNamespaceAndPath("victimpowers",
                "textures/gui/power/" + iconName + ".png");
    }

    /** The powers open to THIS player. Nothing when Powers is off. */
    public static Power[] available()
    {
        // Gives an empty array, never null, so callers can loop without a check.
        if (!HackerAccess.clientHasPowers()) return new Power[0];
        return Arrays.stream(values())
                .filter(p -> p != HACKER_CHEATS || HackerAccess.clientIsOwner())
                .toArray(Power[]::new);
    }

    /**
     * Builds the whole list on every call, so it always reflects the current access state.
     */
    public boolean isAvailable()
    {
        return Arrays.asList(available()).contains(this);
    }

    public String label()
    {
        return label;
    }

    /**
     * Draws this power's 16x16 icon, tinted to the player's colour except for the
     * colour picker.
     */
    public void drawIcon(GuiGraphics graphics, int x, int y)
    {
        // The colour picker keeps its own colours. Every other icon is recoloured, and the result
        // is cached in Recolor.
        ResourceLocation texture = this == CHANGE_COLOUR
                ? icon
                : Recolor.texture(icon, ClientColors.mine().rgb());

        graphics.m_280163_(texture, x, y, 0.0F, 0.0F, 16, 16, 16, 16);
    }

    /** True when this power is currently engaged. */
    public boolean isOn()
    {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return false;

        // Powers without a running state (SCAN, CLONE, TELEPORT and the screens) always report
        // off.
        return switch (this)
        {
            case GRAB -> ClientGrabState.isGrabbing(player.m_19879_());
            case ERASER -> ClientEraserState.isActive();
            case SHIELD -> ClientShieldState.view().contains(player.m_19879_());
            default -> false;
        };
    }

    /** Uses this power: toggles it, asks the server for it, or opens its screen. */
    public void use()
    {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        switch (this)
        {
            // The boolean value is sent along with the toggle request.
            case GRAB -> send(new ToggleGrabC2SPacket(player.m_20142_()));
            case ERASER -> ClientEraserState.toggle();
            case SHIELD -> send(new ToggleShieldC2SPacket());
            case SCAN -> send(new RequestScanC2SPacket());
            case CLONE -> send(new SummonCloneC2SPacket());
            case TELEPORT -> Minecraft.m_91087_().m_91152_(new TeleportScreen());
            case HACKER_CHEATS -> send(new OpenCheatsC2SPacket());
            case CHANGE_COLOUR -> Minecraft.m_91087_().m_91152_(new ColorScreen());
        }
    }

    /** Release this power if it is on. */
    public void turnOff()
    {
        // Returns early when the power is not on, so the default branch's use() only ever toggles
        // an engaged power back off.
        if (!isOn()) return;

        switch (this)
        {
            case GRAB -> send(new ToggleGrabC2SPacket(false));
            case ERASER -> ClientEraserState.setActive(false);
            // SHIELD has no explicit off, so it is toggled with use(). This relies on the isOn()
            // check above.
            default -> use();
        }
    }

    private static void send(Object packet)
    {
        PacketHandler.CHANNEL.sendToServer(packet);
    }
}
