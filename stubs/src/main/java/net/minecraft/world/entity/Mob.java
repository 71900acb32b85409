// Stand-in for Minecraft's Mob (host not available here): only the members this mod calls.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    // the only two GoalSelector fields of Mob (the mod finds them by reflection)
    /** goalSelector */ public final GoalSelector f_21345_ = new GoalSelector();
    /** targetSelector */ public final GoalSelector f_21346_ = new GoalSelector();
    /** xpReward */ protected int f_21364_;
    private final PathNavigation navigation;
    private final LookControl lookControl;
    private LivingEntity target;
    private boolean noAi, persistenceRequired, aggressive;
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        navigation = new PathNavigation(this, level);
        lookControl = new LookControl(this);
        for (EquipmentSlot s : EquipmentSlot.values()) dropChances.put(s, 0.085f);
        if (level != null && !level.f_46443_) m_8099_();
    }

    /** createMobAttributes */ public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16).m_22266_(Attributes.f_22282_);
    }
    /** registerGoals */ protected void m_8099_() { }
    /** customServerAiStep */ protected void m_8024_() { }

    /** serverAiStep: target goals, goals, navigation, customServerAiStep, look control (nothing with NoAI) */
    @Override protected void m_6140_() {
        if (noAi) return;
        f_21346_.m_25373_();
        f_21345_.m_25373_();
        // Only navigation runs between the goals and the look control. Minecraft also ticks the
        // move and jump controls at this point.
        navigation.m_7638_();
        m_8024_();
        lookControl.m_8128_();
    }
    @Override protected void m_7023_() { if (!noAi) super.m_7023_(); }

    /** getNavigation */ public PathNavigation m_21573_() { return navigation; }
    /** getLookControl */ public LookControl m_21563_() { return lookControl; }
    /** getTarget */ public LivingEntity m_5448_() { return target; }
    /** setTarget */ public void m_6710_(LivingEntity t) { target = t; }
    /** isNoAi */ public boolean m_21525_() { return noAi; }
    /** setNoAi */ public void m_21557_(boolean b) { noAi = b; }
    /** setPersistenceRequired */ public void m_21530_() { persistenceRequired = true; }
    /** setAggressive */ public void m_21561_(boolean b) { aggressive = b; }
    /** setDropChance */ public void m_21409_(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }
    /** removeWhenFarAway */ public boolean m_6785_(double distanceToClosestPlayer) { return true; }
    /** getMaxHeadXRot */ public int m_8132_() { return 40; }
    /** getAttackReachSqr-like: squared reach for melee */ public double reachSqr(LivingEntity t) { return m_20205_() * 2f * m_20205_() * 2f + t.m_20205_(); }
    /** doHurtTarget: hurts with a mob-attack damage source by the attack damage attribute */
    public boolean m_7327_(Entity t) {
        // Only the two attributes count here. Minecraft also adds the held weapon's enchantment
        // damage and knockback and Fire Aspect burning.
        float dmg = m_21051_(Attributes.f_22281_) == null ? 0f : (float) m_21133_(Attributes.f_22281_);
        boolean hurt = t.m_6469_(m_269291_().m_269333_(this), dmg);
        if (hurt && t instanceof LivingEntity le && m_21051_(Attributes.f_22282_) != null && m_21133_(Attributes.f_22282_) > 0) {
            double yaw = Math.toRadians(m_146908_());
            le.m_147240_(m_21133_(Attributes.f_22282_) * 0.5, Math.sin(yaw), -Math.cos(yaw));
        }
        return hurt;
    }

    @Override protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (noAi) tag.m_128379_("NoAI", true);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        // Equipment and drop chances share one compound keyed by slot name. Minecraft saves
        // ArmorItems, HandItems and their drop-chance lists instead.
        CompoundTag items = new CompoundTag();
        for (EquipmentSlot s : EquipmentSlot.values()) {
            if (!m_6844_(s).m_41619_()) items.m_128365_(s.name(), m_6844_(s).m_41739_(new CompoundTag()));
            items.m_128350_(s.name() + "DropChance", dropChances.get(s));
        }
        tag.m_128365_("Equipment", items);
    }
    @Override protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        noAi = tag.m_128471_("NoAI");
        persistenceRequired = tag.m_128471_("PersistenceRequired");
        CompoundTag items = tag.m_128469_("Equipment");
        for (EquipmentSlot s : EquipmentSlot.values()) {
            if (items.m_128441_(s.name())) m_8061_(s, ItemStack.m_41712_(items.m_128469_(s.name())));
            if (items.m_128441_(s.name() + "DropChance")) dropChances.put(s, items.m_128457_(s.name() + "DropChance"));
        }
    }
}
