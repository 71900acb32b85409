// Stand-in for Minecraft's ServerPlayer (host not available here): only the members this mod calls.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A player on the server: game mode, connection, and the chat / action-bar messages sent to its client. */
public class ServerPlayer extends Player implements CommandSource {
    /** A message sent to this player's client (overlay = action bar). */
    public record Message(Component text, boolean overlay) {}

    /** server (readable and SRG names, always the same) */
    public final MinecraftServer server, f_8924_;
    /** connection */ public ServerGamePacketListenerImpl f_8906_;
    /** wonGame: seeing the end credits */ public boolean f_8944_;
    /** Messages for the client, oldest first; the client takes them out. */
    public final List<Message> messages = new ArrayList<>();
    private GameType gameMode = GameType.SURVIVAL;
    private boolean disconnected;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
        this.f_8924_ = server;
    }

    public GameType getGameMode() { return gameMode; }

    /** Sets the game mode and the abilities that come with it. */
    public void setGameMode(GameType mode) {
        // Unlike Minecraft, no Forge PlayerChangeGameModeEvent is posted and nothing is sent to
        // the client.
        gameMode = mode;
        Abilities a = m_150110_();
        boolean creative = mode == GameType.CREATIVE, spectator = mode == GameType.SPECTATOR;
        a.f_35936_ = creative || spectator;
        a.f_35935_ = spectator || creative && a.f_35935_;
        a.f_35934_ = creative || spectator;
        a.f_35937_ = creative;
        a.f_35938_ = mode == GameType.SURVIVAL || creative;
        m_6885_();
    }

    /** isSpectator */ @Override public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }
    /** isCreative */ @Override public boolean m_7500_() { return gameMode == GameType.CREATIVE; }

    /** displayClientMessage: to the client's chat, or its action bar when overlay */
    @Override public void m_5661_(Component message, boolean overlay) { messages.add(new Message(message, overlay)); }
    @Override public void sendSystemMessage(Component message) { messages.add(new Message(message, false)); }
    @Override public boolean acceptsSuccess() { return true; }
    @Override public boolean acceptsFailure() { return true; }
    @Override public boolean shouldInformAdmins() { return true; }

    /** A command source at this player, with the player's op level. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, m_20182_(), (ServerLevel) m_9236_(), server.getProfilePermissions(getGameProfile()),
                getGameProfile().getName(), m_5446_(), server, this);
    }

    /** Alive again at spawn as a fresh player would be: full health and food, abilities of the game mode, only Forge's persisted data kept. */
    public void respawn() {
        if (m_213877_()) unsetRemoved();
        CompoundTag data = getPersistentData();
        CompoundTag kept = data.m_128441_(PERSISTED_NBT_TAG) ? data.m_128469_(PERSISTED_NBT_TAG) : null;
        for (String key : new ArrayList<>(data.getAllKeys())) data.m_128473_(key);
        if (kept != null) data.put(PERSISTED_NBT_TAG, kept);
        foodData = new FoodData();
        m_150110_().f_35935_ = false;
        setGameMode(gameMode);
        m_20256_(Vec3.f_82478_);
        f_19789_ = 0;
        // The player always respawns at 0.5, SPAWN_Y, 0.5; a bed or the world spawn is ignored.
        m_7678_(0.5, Level.SPAWN_Y, 0.5, 0f, 0f);
        m_21153_(m_21233_());
    }

    public void disconnect() { disconnected = true; }

    @Override protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("playerGameType", gameMode.ordinal());
    }
    @Override protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("playerGameType")) gameMode = GameType.values()[tag.m_128451_("playerGameType")];
    }
}
