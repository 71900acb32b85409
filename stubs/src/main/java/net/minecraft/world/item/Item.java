// Stand-in for Minecraft's Item (host not available here): only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    public static class Properties {
        int maxStackSize = 64, maxDamage;
        Rarity rarity = Rarity.COMMON;
        boolean fireResistant;

        /** rarity */ public Properties m_41497_(Rarity rarity) { this.rarity = rarity; return this; }
        /** fireResistant */ public Properties m_41486_() { fireResistant = true; return this; }
    }

    private final int maxStackSize, maxDamage;
    private final Rarity rarity;
    private final boolean fireResistant;

    public Item(Properties p) { maxStackSize = p.maxStackSize; maxDamage = p.maxDamage; rarity = p.rarity; fireResistant = p.fireResistant; }

    /** asItem */ @Override public Item m_5456_() { return this; }
    public int getMaxStackSize() { return maxDamage > 0 ? 1 : maxStackSize; }

    /** use: nothing by default */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }
    /** useOn: nothing by default */ public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    /** onUseTick: each tick while the use key is held (remaining ticks count down from getUseDuration) */
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) { }
    /** getUseDuration */ public int m_8105_(ItemStack stack) { return 0; }
    /** getUseAnimation */ public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }
    /** The attack damage the item adds to its holder's hit from the main hand (the game's attribute modifier): none by default */
    public float attackDamage() { return 0; }
    /** getDestroySpeed */ public float m_8102_(ItemStack stack, BlockState state) { return 1.0F; }
    /** Forge: whether breaking the block with this item drops it */
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return false; }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "item.minecraft.air" : "item." + id.getNamespace() + "." + id.m_135815_();
    }
    /** getName */ public Component m_7626_(ItemStack stack) { return Component.m_237115_(getDescriptionId()); }

    @Override public String toString() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "air" : id.toString();
    }
}
