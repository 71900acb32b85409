// Stand-in for Minecraft's AbstractClientPlayer (host not available here): only the members this mod calls.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

import java.util.ArrayList;

/** A player as the client sees it: kept in step with the server's player of the same UUID. */
public abstract class AbstractClientPlayer extends net.minecraft.world.entity.player.Player {
    /** The server's player this one mirrors. */
    protected Player source;

    protected AbstractClientPlayer(ClientLevel level, Player source) {
        super(level, source.m_36316_());
        this.source = source;
        setId(source.m_19879_());
        setUUID(source.m_20148_());
        syncFrom(source);
    }

    @Override protected void m_8097_() { }

    /** getPlayerInfo */
    public PlayerInfo m_108558_() {
        var connection = Minecraft.m_91087_().m_91403_();
        return connection == null ? null : connection.m_104949_(m_20148_());
    }

    /** getSkinTextureLocation */
    public ResourceLocation m_108560_() { PlayerInfo i = m_108558_(); return i != null ? i.m_105337_() : DefaultPlayerSkin.m_118627_(m_20148_()); }

    /** getModelName */
    public String m_108564_() { PlayerInfo i = m_108558_(); return i != null ? i.m_105336_() : DefaultPlayerSkin.m_118629_(m_20148_()); }

    /**
     * Spectator and creative come from the mirrored server player here, whereas the game reads the
     * game mode from the player's player-list entry.
     */
    @Override public boolean m_5833_() { return source.m_5833_(); }
    @Override public boolean m_7500_() { return source.m_7500_(); }

    /** Copies the server player's state: position, rotation, health, flags, abilities, inventory, effects. */
    public void syncFrom(Player s) {
        this.source = s;
        m_6034_(s.m_20185_(), s.m_20186_(), s.m_20189_());
        f_19854_ = s.f_19854_; f_19855_ = s.f_19855_; f_19856_ = s.f_19856_;
        f_19790_ = s.f_19790_; f_19791_ = s.f_19791_; f_19792_ = s.f_19792_;
        m_146922_(s.m_146908_()); m_146926_(s.m_146909_());
        f_19859_ = s.f_19859_; f_19860_ = s.f_19860_;
        f_19797_ = s.f_19797_;
        m_20256_(s.m_20184_());
        m_6853_(s.m_20096_());
        m_21153_(s.m_21223_());
        f_20919_ = s.f_20919_;
        f_20916_ = s.f_20916_;
        m_6858_(s.m_20142_()); m_20260_(s.m_6144_()); m_6842_(s.m_20145_());
        Abilities a = s.m_150110_(), b = m_150110_();
        b.f_35934_ = a.f_35934_; b.f_35935_ = a.f_35935_; b.f_35936_ = a.f_35936_; b.f_35937_ = a.f_35937_; b.f_35938_ = a.f_35938_;
        Inventory from = s.m_150109_(), to = m_150109_();
        to.f_35977_ = from.f_35977_;
        for (int i = 0; i < from.m_6643_(); i++) to.m_6836_(i, from.m_8020_(i).m_41777_());
        for (MobEffectInstance e : new ArrayList<>(m_21220_())) m_21195_(e.m_19544_());
        for (MobEffectInstance e : s.m_21220_()) m_7292_(e);
    }
}
