// Stand-in for Minecraft's ItemStack (host not available here): only the members this mod calls.
package net.minecraft.world.item;

import java.util.Objects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/** An item, a count and an optional tag. */
public final class ItemStack {
    /**
     * Empty stacks give this unregistered item where Minecraft gives air; it has no registry key,
     * so saving writes minecraft:air.
     */
    private static final Item NONE = new Item(new Item.Properties()); // what an empty stack holds
    /** EMPTY */ public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.m_5456_(); this.count = count; }

    /** isEmpty */ public boolean m_41619_() { return this == f_41583_ || item == null || item == NONE || count <= 0; }
    public boolean isEmpty() { return m_41619_(); }
    /** getItem */ public Item m_41720_() { return m_41619_() ? NONE : item; }
    public Item getItem() { return m_41720_(); }
    /** getCount */ public int m_41613_() { return m_41619_() ? 0 : count; }
    /** grow */ public void m_41769_(int n) { count += n; }
    /** shrink */ public void m_41774_(int n) { count -= n; }
    /** getMaxStackSize */ public int m_41741_() { return m_41720_().getMaxStackSize(); }
    /** is(Item) */ public boolean m_150930_(Item other) { return m_41720_() == other; }

    /** hasTag */ public boolean m_41782_() { return !m_41619_() && tag != null && !tag.isEmpty(); }
    /** getTag */ public CompoundTag m_41783_() { return tag; }
    /** getOrCreateTag */ public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    /** removeTagKey */ public void m_41749_(String key) { if (tag != null) { tag.m_128473_(key); if (tag.isEmpty()) tag = null; } }

    /** copy */ public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack c = new ItemStack(item, count);
        if (tag != null) c.tag = tag.copy();
        return c;
    }

    /** isSameItemSameTags */ public static boolean m_150942_(ItemStack a, ItemStack b) {
        // An empty tag counts as no tag here, while Minecraft compares the tags as they are.
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.m_41782_() ? a.tag : null, b.m_41782_() ? b.tag : null);
    }

    /** use: the item's use */ public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) { return m_41720_().m_7203_(level, player, hand); }
    /** getDestroySpeed */ public float m_41691_(BlockState state) { return m_41720_().m_8102_(this, state); }
    /** getHoverName: the custom display name, else the item's name */
    public Component m_41786_() {
        // The saved name is shown as literal text here, while Minecraft reads it as a JSON text
        // component.
        if (tag != null && tag.m_128469_("display").m_128441_("Name")) return Component.m_237113_(tag.m_128469_("display").m_128461_("Name"));
        return m_41720_().m_7626_(this);
    }

    /** save: id, Count, tag */ public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.putByte("Count", (byte) m_41613_());
        if (tag != null) out.put("tag", tag.copy());
        return out;
    }

    /** of: a stack from its saved tag; unknown items give EMPTY */ public static ItemStack m_41712_(CompoundTag in) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack s = new ItemStack(item, in.getByte("Count"));
        if (in.m_128441_("tag")) s.tag = in.m_128469_("tag").copy();
        return s;
    }

    @Override public String toString() { return m_41613_() + " " + m_41720_() + (m_41782_() ? tag.toString() : ""); }
}
