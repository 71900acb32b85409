// Stand-in for Minecraft's ItemEntity (host not available here): only the members this mod calls.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A dropped item stack: falls, slides to a stop, vanishes after 6000 ticks (no pickup in the stand-in). */
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int age, pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        item = stack;
        m_146922_(m_217043_().m_188501_() * 360f);
        m_20334_(m_217043_().m_188500_() * 0.2 - 0.1, 0.2, m_217043_().m_188500_() * 0.2 - 0.1);
    }
    @Override protected void m_8097_() { }
    /** setPickUpDelay (counted down; players do not pick items up in the stand-in) */ public void setPickUpDelay(int ticks) { pickupDelay = ticks; }
    @Override public Component m_7755_() { return m_7770_() != null ? m_7770_() : item.m_41786_(); }

    @Override public void m_8119_() {
        super.m_8119_();
        if (item.m_41619_()) { m_146870_(); return; }
        if (pickupDelay > 0) pickupDelay--;
        Vec3 v = m_20184_();
        if (!m_20068_()) v = v.m_82520_(0, -0.04, 0);
        m_20256_(v);
        m_6478_(MoverType.SELF, v);
        // Ground friction is fixed at 0.6 here; Minecraft uses the friction of the block below,
        // such as ice.
        double fr = m_20096_() ? 0.6 * 0.98 : 0.98;
        v = m_20184_();
        m_20334_(v.f_82479_ * fr, v.f_82480_ * 0.98, v.f_82481_ * fr);
        if (++age >= 6000 && !m_9236_().f_46443_) m_146870_();
    }
    @Override protected void m_7380_(CompoundTag tag) { tag.m_128405_("Age", age); if (!item.m_41619_()) tag.m_128365_("Item", item.m_41739_(new CompoundTag())); }
    @Override protected void m_7378_(CompoundTag tag) { age = tag.m_128451_("Age"); if (tag.m_128441_("Item")) item = ItemStack.m_41712_(tag.m_128469_("Item")); }
}
