// Stand-in for Minecraft's LivingEntity (host not available here): only the members this mod calls.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * tick() posts LivingTickEvent first and, unless it is cancelled, does the whole living tick (base tick,
 * item use, effects, AI for mobs, movement, death timer); a subclass's own steps before super.tick() still run.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private float health;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    /** dead */ protected boolean f_20890_;
    /** deathTime */ public int f_20919_;
    /** hurtTime */ public int f_20916_;
    /** invulnerableTime */ public int f_19802_;
    protected float lastHurt;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    protected ItemStack useItem = ItemStack.f_41583_;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    /** swinging */ public boolean f_20911_;
    /** swingTime */ public int f_20913_;
    /** swingingArm */ public InteractionHand f_20912_;
    protected boolean jumping;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
        // When the type has no supplier, this stub falls back to the plain living attributes.
        // Minecraft builds the map straight from the type's supplier and has no such fallback.
        attributes = new AttributeMap(supplier != null ? supplier : m_21183_().m_22265_());
        health = m_21233_();
    }

    @Override protected void m_8097_() { }

    /** createLivingAttributes */ public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    // ---- attributes and health
    /** getAttribute */ public AttributeInstance m_21051_(Attribute a) { return attributes.m_22146_(a); }
    public AttributeInstance getAttribute(Attribute a) { return m_21051_(a); }
    /** getAttributeValue */ public double m_21133_(Attribute a) { return attributes.m_22181_(a); }
    /** getMaxHealth */ public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    /** getHealth */ public float m_21223_() { return health; }
    /** setHealth: clamped to [0, max]; a positive health clears the dead state (respawn) */
    public void m_21153_(float h) {
        health = Math.max(0f, Math.min(h, m_21233_()));
        // Minecraft's setHealth only clamps. Raising health there does not clear the dead flag or
        // the death timer as this stub does.
        if (health > 0) { f_20890_ = false; f_20919_ = 0; }
    }
    /** heal */ public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); }
    /** isDeadOrDying */ public boolean m_21224_() { return health <= 0f; }
    @Override public boolean m_6084_() { return !m_213877_() && health > 0f; }
    @Override public boolean m_6087_() { return !m_213877_(); }
    @Override public boolean m_6094_() { return m_6084_() && !m_5833_(); }

    // ---- damage and death
    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_() == null || m_9236_().f_46443_) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (m_6673_(source) || m_21224_()) return false;
        // Damage lands on health in full, because this stub's actuallyHurt skips the armor,
        // resistance and absorption that Minecraft applies. It also posts no LivingHurtEvent or
        // LivingDamageEvent.
        boolean fresh = true;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            m_6475_(source, amount - lastHurt);
            lastHurt = amount;
            fresh = false;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            m_6475_(source, amount);
            f_20916_ = 10;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity le && le != this) m_6703_(le);
        if (fresh) {
            f_19864_ = true;
            Entity direct = source.m_7640_() != null ? source.m_7640_() : attacker;
            if (direct != null && direct != this) m_147240_(0.4, direct.m_20185_() - m_20185_(), direct.m_20189_() - m_20189_());
        }
        if (m_21224_()) m_6667_(source);
        return true;
    }
    /** actuallyHurt */ protected void m_6475_(DamageSource source, float amount) { if (amount > 0) m_21153_(health - amount); }
    /** die: posts LivingDeathEvent; cancelled = nothing happens */
    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        if (m_213877_() || f_20890_) return;
        // Only the dead flag is set here. Minecraft's die also drops the loot and experience and
        // credits the killer.
        f_20890_ = true;
    }
    @Override public void m_6074_() { m_6469_(m_269291_().genericKill(), Float.MAX_VALUE); }
    @Override protected void m_6088_() { m_6469_(m_269291_().fellOutOfWorld(), 4f); }
    /** tickDeath: removed 20 ticks after dying */ protected void m_6153_() {
        if (++f_20919_ >= 20 && !m_213877_() && !m_9236_().f_46443_) m_142687_(RemovalReason.KILLED);
    }
    @Override public boolean m_142535_(float distance) {
        int dmg = (int) Math.ceil(distance - 3f);
        return dmg > 0 && m_6469_(m_269291_().fall(), dmg);
    }
    /** knockback */ public void m_147240_(double strength, double x, double z) {
        AttributeInstance res = m_21051_(Attributes.f_22278_);
        strength *= 1.0 - (res == null ? 0 : res.m_22135_());
        double len = Math.sqrt(x * x + z * z);
        if (strength <= 0 || len < 1e-5) return;
        f_19812_ = true;
        Vec3 old = m_20184_();
        double kx = x / len * strength, kz = z / len * strength;
        m_20334_(old.f_82479_ / 2 - kx, onGround ? Math.min(0.4, old.f_82480_ / 2 + strength) : old.f_82480_, old.f_82481_ / 2 - kz);
    }
    /** getLastHurtByMob */ public LivingEntity m_21188_() { return lastHurtByMob; }
    /** getLastHurtByMobTimestamp */ public int m_21213_() { return lastHurtByMobTimestamp; }
    /** setLastHurtByMob */ public void m_6703_(LivingEntity e) { lastHurtByMob = e; lastHurtByMobTimestamp = f_19797_; }

    // ---- equipment and hands
    /** getItemBySlot */ public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    /** setItemSlot */ public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack == null ? ItemStack.f_41583_ : stack); }
    /** getItemInHand */ public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    /** setItemInHand */ public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    /** getMainHandItem */ public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    /** getOffhandItem */ public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
    /** getMainArm */ public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }
    /** swing */ public void m_6674_(InteractionHand hand) { f_20911_ = true; f_20913_ = 0; f_20912_ = hand; }

    // ---- item use
    /** startUsingItem */ public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        useItem = stack; usedHand = hand;
        useItemRemaining = stack.m_41720_().m_8105_(stack);
    }
    /** isUsingItem */ public boolean m_6117_() { return !useItem.m_41619_(); }
    /** releaseUsingItem: the use key was let go */ public void m_5810_() { m_21253_(); }
    /** stopUsingItem */ public void m_21253_() { useItem = ItemStack.f_41583_; useItemRemaining = 0; }
    /** updatingUsingItem: the item's onUseTick each tick while held in the using hand */
    protected void m_142106_() {
        if (!m_6117_()) return;
        if (m_21120_(usedHand) != useItem) { m_21253_(); return; }
        useItem.m_41720_().m_5929_(m_9236_(), this, useItem, useItemRemaining);
        // Running out only stops the use here, so food is never eaten in this stub. Minecraft
        // completes the use instead and calls the item's finishUsingItem.
        if (--useItemRemaining <= 0) m_21253_();
    }

    // ---- effects
    /** getEffect */ public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    /** getActiveEffects */ public Collection<MobEffectInstance> m_21220_() { return effects.values(); }
    /** addEffect: a stronger or longer instance replaces the current one */
    public boolean m_7292_(MobEffectInstance inst) {
        MobEffectInstance old = effects.get(inst.m_19544_());
        if (old != null && (inst.m_19564_() < old.m_19564_() || inst.m_19564_() == old.m_19564_() && inst.m_19557_() <= old.m_19557_())) return false;
        // The new instance replaces the old one outright and no Forge effect event is posted.
        // Minecraft merges it into the existing instance and fires those events.
        effects.put(inst.m_19544_(), inst);
        return true;
    }
    /** removeEffect */ public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }
    protected void tickEffects() { effects.values().removeIf(e -> !e.m_19552_()); }

    // ---- tick
    @Override public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        if (m_213877_()) return;
        if (!m_9236_().f_46443_) m_142106_();
        m_8107_();
        if (f_20911_ && ++f_20913_ >= 6) { f_20911_ = false; f_20913_ = 0; }
        if (f_19802_ > 0) f_19802_--;
        if (f_20916_ > 0) f_20916_--;
        if (!m_9236_().f_46443_) tickEffects();
        if (m_21224_()) m_6153_();
    }
    /** isImmobile */ protected boolean m_6107_() { return m_21224_(); }
    /** aiStep: server AI (mobs), then movement */
    public void m_8107_() {
        if (!m_6107_() && !m_9236_().f_46443_) m_6140_();
        m_7023_();
    }
    /** serverAiStep: none for plain living entities */ protected void m_6140_() { }
    /** jumpFromGround */ public void m_6135_() { Vec3 v = m_20184_(); m_20334_(v.f_82479_, 0.42, v.f_82481_); f_19812_ = true; }
    /** travel: gravity, move with block collision, friction */
    protected void m_7023_() {
        if (jumping && onGround) m_6135_();
        Vec3 v = m_20184_();
        m_6478_(MoverType.SELF, v);
        v = m_20184_();
        // Ground friction is fixed at 0.546, so ice is no slipperier than stone here. Minecraft
        // takes friction from the block underfoot, which is 0.6 × 0.91 for most blocks.
        double fr = onGround ? 0.546 : 0.91;
        double vy = m_20068_() ? v.f_82480_ * 0.98 : (v.f_82480_ - 0.08) * 0.98;
        m_20334_(v.f_82479_ * fr, vy, v.f_82481_ * fr);
    }

    // ---- NBT
    @Override protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
        tag.m_128405_("DeathTime", f_20919_);
        CompoundTag attrs = new CompoundTag();
        // Base values go in one compound keyed by registry name. Minecraft writes a list of
        // Name/Base entries with their modifiers, so the two tags do not match.
        attributes.save(attrs);
        tag.m_128365_("Attributes", attrs);
    }
    @Override protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Attributes")) attributes.load(tag.m_128469_("Attributes"));
        if (tag.m_128441_("Health")) health = Math.max(0f, Math.min(tag.m_128457_("Health"), m_21233_()));
        f_20919_ = tag.m_128451_("DeathTime");
    }
}
