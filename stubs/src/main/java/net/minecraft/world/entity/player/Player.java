// Stand-in for Minecraft's Player (host not available here): only the members this mod calls.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** A player: profile, inventory (hands come from it), abilities, food. Subclasses (server/local player) override isCreative/isSpectator. */
public abstract class Player extends LivingEntity {
    /** Forge: the key inside getPersistentData() that survives death */ public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    protected FoodData foodData = new FoodData();

    public Player(Level level, GameProfile profile) {
        super(EntityType.PLAYER, level);
        gameProfile = profile;
        uuid = profile.getId();
    }
    /** createAttributes */ public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1).m_22268_(Attributes.f_22279_, 0.1).m_22266_(Attributes.f_22283_);
    }

    /** getGameProfile */ public GameProfile m_36316_() { return gameProfile; }
    public GameProfile getGameProfile() { return m_36316_(); }
    @Override public Component m_7755_() { return Component.m_237113_(gameProfile.getName()); }
    @Override public float m_20192_() { return m_6144_() ? 1.27f : 1.62f; }
    /** getInventory */ public Inventory m_150109_() { return inventory; }
    /** getAbilities */ public Abilities m_150110_() { return abilities; }
    /** getFoodData */ public FoodData m_36324_() { return foodData; }
    /** isCreative */ public boolean m_7500_() { return false; }
    @Override public boolean m_6087_() { return !m_5833_() && super.m_6087_(); }
    /** mayBuild */ public boolean m_36326_() { return abilities.f_35938_; }
    /** onUpdateAbilities: the server player tells its client */ public void m_6885_() { }
    /** displayClientMessage: the server/local player shows it (chat, or action bar when overlay) */ public void m_5661_(Component message, boolean overlay) { }
    public void displayClientMessage(Component message, boolean overlay) { m_5661_(message, overlay); }
    /** causeFoodExhaustion */ public void m_36399_(float v) { if (!abilities.f_35934_) foodData.m_38703_(v); }

    // ---- hands come from the inventory
    @Override public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.ordinal() - 2);
        };
    }
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (stack == null) stack = ItemStack.f_41583_;
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.ordinal() - 2, stack);
        }
    }
    /** addItem */ public boolean m_36356_(ItemStack stack) { return inventory.m_36054_(stack); }
    /** drop: throws the stack from the eyes as an item entity */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        item.m_20256_(m_20154_().m_82490_(0.3));
        if (!m_9236_().f_46443_) m_9236_().m_7967_(item);
        return item;
    }
    /** Forge's getDigSpeed: the held item's speed on the block (a fifth when not on the ground), then PlayerEvent.BreakSpeed; -1 when cancelled */
    public float getDigSpeed(BlockState state, BlockPos pos) {
        float speed = inventory.m_36056_().m_41691_(state);
        // Efficiency, haste, mining fatigue and the underwater slowdown are not applied here,
        // unlike Forge's getDigSpeed.
        if (!m_20096_()) speed /= 5f;
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(this, state, speed, pos);
        return MinecraftForge.EVENT_BUS.post(event) ? -1f : event.getNewSpeed();
    }
    /** attack: hurts the entity with a player-attack damage source by the attack damage attribute plus the main-hand item's */
    public void m_5706_(Entity target) {
        if (!target.m_6084_() && !(target instanceof ItemEntity)) return;
        // The hit is not scaled by attack cooldown here, and there are no critical hits, sweeps or
        // knockback, unlike Minecraft's attack.
        float damage = (float) m_21133_(Attributes.f_22281_) + m_21205_().m_41720_().attackDamage();
        if (target.m_6469_(m_269291_().playerAttack(this), damage)) m_36399_(0.1f);
        m_6674_(net.minecraft.world.InteractionHand.MAIN_HAND);
    }

    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (abilities.f_35934_ && !source.bypassesInvulnerability()) return false;
        boolean hurt = super.m_6469_(source, amount);
        if (hurt) m_36399_(0.1f);
        return hurt;
    }
    /** players are not removed after dying: they wait for respawn */
    @Override protected void m_6153_() { if (f_20919_ < 20) f_20919_++; }

    @Override public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_ && !m_213877_()) foodData.m_38710_(this);
        if (abilities.f_35935_ && !abilities.f_35936_) abilities.f_35935_ = false;
    }
    @Override protected void m_7023_() {
        if (abilities.f_35935_) {
            Vec3 v = m_20184_();
            m_6478_(net.minecraft.world.entity.MoverType.SELF, v);
            m_20334_(v.f_82479_ * 0.6, v.f_82480_ * 0.6, v.f_82481_ * 0.6);
            f_19789_ = 0;
        } else super.m_7023_();
    }
    @Override public boolean m_142535_(float distance) { return !abilities.f_35936_ && super.m_142535_(distance); }

    @Override protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only inventory, abilities and food are saved here; Minecraft also saves experience,
        // score and the selected slot.
        inventory.save(tag);
        abilities.m_35945_(tag);
        foodData.m_38719_(tag);
    }
    @Override protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Inventory")) inventory.load(tag);
        abilities.m_35950_(tag);
        foodData.m_38715_(tag);
    }
}
