// Stand-in for Minecraft's Inventory (host not available here): only the members this mod calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/** 36 main slots (0-8 hotbar), 4 armor, 1 offhand; container slots run main, armor, offhand. */
public class Inventory {
    /** items */ public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    /** armor */ public final List<ItemStack> f_35975_ = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    /** offhand */ public final List<ItemStack> f_35976_ = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    /** selected hotbar slot */ public int f_35977_;
    /** player */ public final Player f_35978_;

    public Inventory(Player player) { f_35978_ = player; }

    /** getContainerSize */ public int m_6643_() { return 41; }
    private List<ItemStack> listOf(int slot) { return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : f_35976_; }
    private int indexOf(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40; }
    /** getItem */ public ItemStack m_8020_(int slot) { return slot < 0 || slot >= 41 ? ItemStack.f_41583_ : listOf(slot).get(indexOf(slot)); }
    /** setItem */ public void m_6836_(int slot, ItemStack stack) { if (slot >= 0 && slot < 41) listOf(slot).set(indexOf(slot), stack == null ? ItemStack.f_41583_ : stack); }
    /** getSelected */ public ItemStack m_36056_() { return f_35974_.get(f_35977_); }
    /** add: merges into matching stacks (selected slot first), then the first empty slot; the stack keeps what did not fit */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        List<Integer> order = new ArrayList<>();
        order.add(f_35977_);
        order.add(40);
        for (int i = 0; i < 36; i++) order.add(i);
        for (int i : order) {
            ItemStack have = m_8020_(i);
            if (!have.m_41619_() && ItemStack.m_150942_(have, stack) && have.m_41613_() < have.m_41741_()) {
                int move = Math.min(stack.m_41613_(), have.m_41741_() - have.m_41613_());
                have.m_41769_(move); stack.m_41774_(move);
                if (stack.m_41619_()) return true;
            }
        }
        for (int i = 0; i < 36; i++) {
            if (m_8020_(i).m_41619_()) {
                m_6836_(i, stack.m_41777_());
                stack.m_41774_(stack.m_41613_());
                return true;
            }
        }
        return false;
    }

    /** save: each non-empty slot as a compound with its Slot number */
    public void save(CompoundTag tag) {
        CompoundTag slots = new CompoundTag();
        for (int i = 0; i < 41; i++) {
            ItemStack s = m_8020_(i);
            // Keys are slot numbers here; Minecraft saves a list with Slot bytes, armor 100-103,
            // offhand 150.
            if (!s.m_41619_()) slots.m_128365_(Integer.toString(i), s.m_41739_(new CompoundTag()));
        }
        tag.m_128365_("Inventory", slots);
        tag.m_128405_("SelectedItemSlot", f_35977_);
    }
    public void load(CompoundTag tag) {
        CompoundTag slots = tag.m_128469_("Inventory");
        for (int i = 0; i < 41; i++) m_6836_(i, slots.m_128441_(Integer.toString(i)) ? ItemStack.m_41712_(slots.m_128469_(Integer.toString(i))) : ItemStack.f_41583_);
        f_35977_ = Math.max(0, Math.min(8, tag.m_128451_("SelectedItemSlot")));
    }
}
