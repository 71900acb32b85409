package com.soldelia.victimpowers.color;

import com.soldelia.victimpowers.cheats.HackerAccess;
import com.soldelia.victimpowers.entity.FighterCloneEntity;
import com.soldelia.victimpowers.item.ModItems;
import com.soldelia.victimpowers.network.HackerColorS2CPacket;
import com.soldelia.victimpowers.network.PacketHandler;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Reads and writes the Hacker's chosen colour, then keeps every tool of his in step with it.
 *
 * <p>The colour is stored under {@link Player#PERSISTED_NBT_TAG} in the player's persistent data and sent to every
 * client with {@link HackerColorS2CPacket}.
 *
 * <h3>Paths that keep the tools in colour</h3>
 * <ol>
 *   <li>{@link #set} recolours his tools and his clones' held tools the moment a colour is chosen.</li>
 *   <li>{@link #onServerTick} re-sweeps the inventory of every player with powers once a second.</li>
 *   <li>{@link #applyTo} lets creation paths colour a tool as it is made.</li>
 * </ol>
 */
@Mod.EventBusSubscriber(modid = "victimpowers")
public final class HackerColors {

    /**
     * The persistent-data key is the same string as the item NBT key.
     */
    private static final String KEY = HackerColor.ITEM_TAG;

    private HackerColors() {}

    public static HackerColor get(Player player) {
        return HackerColor.byId(persisted(player).m_128461_(KEY));
    }

    /** Adopt a colour and push it to the tools already in hand. */
    public static void set(ServerPlayer player, HackerColor color) {
        CompoundTag persisted = persisted(player);
        // The persisted compound is written back afterwards, because the value returned by the
        // getter may not already be attached to the persistent data.
        persisted.m_128359_(KEY, color.id());
        player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, persisted);

        recolorItems(player);
        recolorClones(player);
        broadcast(player);
    }

    /** Tell every client what colour {@code player} wears and whether he has powers. */
    public static void broadcast(ServerPlayer player) {
        PacketHandler.CHANNEL.send(PacketDistributor.ALL.noArg(), packet(player));
    }

    private static HackerColorS2CPacket packet(ServerPlayer player) {
        return new HackerColorS2CPacket(player.m_20148_(), get(player), HackerAccess.hasPowers(player));
    }

    /** Colour a tool with the player's chosen colour. */
    public static void applyTo(Player player, ItemStack stack) {
        get(player).applyTo(stack);
    }

    /** Tell everyone the joiner's colour, and tell the joiner everyone else's. */
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer joined)) return;
        broadcast(joined);
        // The loop skips the joiner, who was already sent his own colour by the broadcast above.
        for (ServerPlayer other : joined.f_8924_.m_6846_().m_11314_()) {
            if (other != joined) {
                PacketHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> joined), packet(other));
            }
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // This fires on ticks 5, 25, 45 and so on, once every 20 ticks, offset from other work
        // that runs at a multiple of 20.
        if (event.getServer().m_129921_() % 20 != 5) return; // once a second

        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            if (HackerAccess.hasPowers(player)) recolorItems(player);
        }
    }

    // ---------------------------------------------------------------- sweeps

    private static void recolorItems(ServerPlayer player) {
        HackerColor color = get(player);
        Inventory inventory = player.m_150109_();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            // Tools already in the right colour are left alone.
            if (isHackerWeapon(stack) && HackerColor.of(stack) != color) {
                color.applyTo(stack);
            }
        }
    }

    private static void recolorClones(ServerPlayer owner) {
        HackerColor color = get(owner);
        // Every dimension is searched, because the clones may not share the owner's level.
        for (ServerLevel level : owner.f_8924_.m_129785_()) {
            for (FighterCloneEntity clone : level.m_143280_(EntityTypeTest.m_156916_(FighterCloneEntity.class),
                    c -> owner.m_20148_().equals(c.getOwnerUUID()))) {
                ItemStack held = clone.m_21205_();
                if (!isHackerWeapon(held) || HackerColor.of(held) == color) continue;

                // The held stack is copied, recoloured, and set back through the equipment slot,
                // so the clone sees a real equipment change rather than an edit made in place.
                ItemStack recolored = held.m_41777_();
                color.applyTo(recolored);
                clone.m_8061_(EquipmentSlot.MAINHAND, recolored);
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    public static boolean isHackerWeapon(ItemStack stack) {
        return stack.m_150930_(ModItems.HACKER_SWORD.get())
                || stack.m_150930_(ModItems.HACKER_PICKAXE.get())
                || stack.m_150930_(ModItems.HACKER_AXE.get());
    }

    private static CompoundTag persisted(Player player) {
        return player.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG);
    }
}
