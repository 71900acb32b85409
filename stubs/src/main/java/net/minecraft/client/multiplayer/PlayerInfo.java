// Stand-in for Minecraft's PlayerInfo (host not available here): only the members this mod calls.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;

/** A player on the client's player list; everyone has the default skin chosen from their UUID. */
public class PlayerInfo {
    private final GameProfile profile;

    public PlayerInfo(GameProfile profile) { this.profile = profile; }

    /** getModelName: "default" or "slim" */
    public String m_105336_() { return DefaultPlayerSkin.m_118629_(profile.getId()); }

    /** getSkinLocation */
    public ResourceLocation m_105337_() { return DefaultPlayerSkin.m_118627_(profile.getId()); }
}
