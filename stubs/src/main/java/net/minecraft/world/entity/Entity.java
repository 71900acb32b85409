// Stand-in for Minecraft's Entity (host not available here): only the members this mod calls.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION;
        /** shouldDestroy */ public boolean m_146965_() { return this == KILLED || this == DISCARDED; } }

    private final EntityType<?> type;
    private Level level;
    private int id = NEXT_ID.getAndIncrement();
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    /** xo, yo, zo: position at the start of the tick */ public double f_19854_, f_19855_, f_19856_;
    /** xOld, yOld, zOld */ public double f_19790_, f_19791_, f_19792_;
    private float yRot, xRot;
    /** yRotO */ public float f_19859_;
    /** xRotO */ public float f_19860_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    /** fallDistance */ public float f_19789_;
    /** hasImpulse */ public boolean f_19812_;
    /** hurtMarked */ public boolean f_19864_;
    /** tickCount */ public int f_19797_;
    /** entityData */ protected final SynchedEntityData f_19804_;
    protected boolean onGround, horizontalCollision;
    private AABB bb;
    private EntityDimensions dimensions;
    private RemovalReason removalReason;
    private boolean noGravity, silent, invulnerable, glowing, sprinting, shiftKeyDown, invisible;
    private Component customName;
    private CompoundTag persistentData;
    protected final RandomSource random = RandomSource.m_216327_();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
        m_6034_(0, 0, 0);
    }

    /** defineSynchedData */ protected abstract void m_8097_();
    /** readAdditionalSaveData */ protected abstract void m_7378_(CompoundTag tag);
    /** addAdditionalSaveData */ protected abstract void m_7380_(CompoundTag tag);

    /** getId */ public int m_19879_() { return id; }
    public void setId(int id) { this.id = id; }
    /** getUUID */ public UUID m_20148_() { return uuid; }
    public UUID getUUID() { return m_20148_(); }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    /** getType */ public EntityType<?> m_6095_() { return type; }
    public EntityType<?> getType() { return m_6095_(); }
    /** level */ public Level m_9236_() { return level; }
    public Level level() { return m_9236_(); }
    /** getRandom */ public RandomSource m_217043_() { return random; }
    /** damageSources */ public DamageSources m_269291_() { return DamageSources.INSTANCE; }

    // ---- position, rotation, motion
    /** getX */ public double m_20185_() { return x; }
    /** getY */ public double m_20186_() { return y; }
    /** getZ */ public double m_20189_() { return z; }
    /** position */ public Vec3 m_20182_() { return new Vec3(x, y, z); }
    /** setPos */ public void m_6034_(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        float w = dimensions.f_20377_ / 2f;
        bb = new AABB(x - w, y, z - w, x + w, y + dimensions.f_20378_, z + w);
    }
    /** moveTo: position, rotation and old position */ public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19854_ = f_19790_ = x; f_19855_ = f_19791_ = y; f_19856_ = f_19792_ = z;
        m_146922_(yRot); m_146926_(xRot); f_19859_ = yRot; f_19860_ = xRot;
    }
    /** teleportTo */ public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
    /** getYRot */ public float m_146908_() { return yRot; }
    /** getXRot */ public float m_146909_() { return xRot; }
    /** setYRot */ public void m_146922_(float v) { if (Float.isFinite(v)) yRot = v; }
    /** setXRot */ public void m_146926_(float v) { if (Float.isFinite(v)) xRot = Math.max(-90f, Math.min(90f, v)); }
    /** getDeltaMovement */ public Vec3 m_20184_() { return deltaMovement; }
    /** setDeltaMovement */ public void m_20256_(Vec3 v) { deltaMovement = v; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    /** onGround */ public boolean m_20096_() { return onGround; }
    /** horizontalCollision of the last move */ public boolean horizontalBlocked() { return horizontalCollision; }
    public void m_6853_(boolean b) { onGround = b; }
    /** getBoundingBox */ public AABB m_20191_() { return bb; }
    /** getBbWidth */ public float m_20205_() { return dimensions.f_20377_; }
    /** getBbHeight */ public float m_20206_() { return dimensions.f_20378_; }
    /** getEyeHeight */ public float m_20192_() { return dimensions.f_20378_ * 0.85f; }
    /** getEyeY */ public double m_20188_() { return y + m_20192_(); }
    /** getEyePosition */ public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
    /** getEyePosition(partialTick) */ public Vec3 m_20299_(float pt) {
        return new Vec3(f_19854_ + (x - f_19854_) * pt, f_19855_ + (y - f_19855_) * pt + m_20192_(), f_19856_ + (z - f_19856_) * pt);
    }
    /** getLookAngle */ public Vec3 m_20154_() { return m_20252_(1f); }
    /** getViewVector */ public Vec3 m_20252_(float pt) {
        float pitch = pt == 1f ? xRot : f_19860_ + (xRot - f_19860_) * pt, yaw = pt == 1f ? yRot : f_19859_ + (yRot - f_19859_) * pt;
        return Vec3.m_82498_(pitch, yaw);
    }
    /** distanceToSqr */ public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z; return dx * dx + dy * dy + dz * dz;
    }
    /** distanceToSqr */ public double m_20280_(Entity e) { return m_20275_(e.x, e.y, e.z); }

    // ---- flags
    /** isNoGravity */ public boolean m_20068_() { return noGravity; }
    /** setNoGravity */ public void m_20242_(boolean b) { noGravity = b; }
    /** isSilent */ public boolean m_20067_() { return silent; }
    /** setSilent */ public void m_20225_(boolean b) { silent = b; }
    /** isInvulnerable */ public boolean m_20147_() { return invulnerable; }
    /** setInvulnerable */ public void m_20331_(boolean b) { invulnerable = b; }
    /** hasGlowingTag */ public boolean m_146886_() { return glowing; }
    /** setGlowingTag */ public void m_146915_(boolean b) { glowing = b; }
    /** isSprinting */ public boolean m_20142_() { return sprinting; }
    /** setSprinting */ public void m_6858_(boolean b) { sprinting = b; }
    /** isShiftKeyDown */ public boolean m_6144_() { return shiftKeyDown; }
    /** setShiftKeyDown */ public void m_20260_(boolean b) { shiftKeyDown = b; }
    /** isInvisible */ public boolean m_20145_() { return invisible; }
    /** setInvisible */ public void m_6842_(boolean b) { invisible = b; }
    /** wasTouchingWater: the stand-in world has no fluids, so it is only ever set by code */ public boolean f_19798_;
    /** isInWater */ public boolean m_20069_() { return f_19798_; }
    /** isSpectator */ public boolean m_5833_() { return false; }
    /** isPickable */ public boolean m_6087_() { return false; }
    /** isPushable */ public boolean m_6094_() { return false; }
    /** isAlive */ public boolean m_6084_() { return !m_213877_(); }
    /** isAlliedTo */ public boolean m_7307_(Entity other) { return false; }

    // ---- names
    /** getName */ public Component m_7755_() { return customName != null ? customName : type.m_20676_(); }
    public Component getName() { return m_7755_(); }
    /** getDisplayName */ public Component m_5446_() { return m_7755_(); }
    /** getCustomName */ public Component m_7770_() { return customName; }

    // ---- removal
    /** isRemoved */ public boolean m_213877_() { return removalReason != null; }
    /** remove: marks it; the level drops removed entities and posts EntityLeaveLevelEvent */
    public void m_142687_(RemovalReason reason) { if (removalReason == null) removalReason = reason; }
    /** discard */ public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    /** kill */ public void m_6074_() { m_142687_(RemovalReason.KILLED); }
    /** un-removes it (for re-adding after a respawn or reload) */ public void unsetRemoved() { removalReason = null; }
    /** ejectPassengers: nothing rides here */ public void m_20153_() { }
    /** stopRiding: nothing rides here */ public void m_8127_() { }

    // ---- damage
    /** hurt */ public boolean m_6469_(DamageSource source, float amount) { return false; }
    /** isInvulnerableTo */ public boolean m_6673_(DamageSource source) {
        return m_213877_() || invulnerable && !source.bypassesInvulnerability();
    }

    // ---- tick and physics
    /** tick */ public void m_8119_() { m_6075_(); }
    /** baseTick */ public void m_6075_() {
        f_19854_ = f_19790_ = x; f_19855_ = f_19791_ = y; f_19856_ = f_19792_ = z;
        f_19859_ = yRot; f_19860_ = xRot;
        f_19797_++;
        // The floor is fixed at -128 for every level, and no fire, water or portal state is
        // updated here, unlike Minecraft, which calls onBelowWorld at 64 under the level's own
        // minimum build height.
        if (y < -128) m_6088_();
    }
    /** onBelowWorld */ protected void m_6088_() { m_146870_(); }

    /** move: moves by the vector, stopped by solid blocks axis by axis */
    public void m_6478_(MoverType type, Vec3 v) {
        // The mover type is ignored, and the box moves along Y, then X, then Z, with no stepping
        // up and no entity collisions, unlike Minecraft, which steps up to the step height, limits
        // piston moves by mover type and resolves the larger of X and Z first.
        double dx = v.f_82479_, dy = v.f_82480_, dz = v.f_82481_;
        double ndy = collide(1, dy), ndx, ndz;
        m_6034_(x, y + ndy, z);
        ndx = collide(0, dx); m_6034_(x + ndx, y, z);
        ndz = collide(2, dz); m_6034_(x, y, z + ndz);
        horizontalCollision = ndx != dx || ndz != dz;
        boolean vertical = ndy != dy;
        onGround = vertical && dy < 0;
        if (onGround) { if (f_19789_ > 0) m_142535_(f_19789_); f_19789_ = 0; }
        else if (ndy < 0) f_19789_ -= (float) ndy;
        if (vertical || horizontalCollision) deltaMovement = new Vec3(ndx != dx ? 0 : deltaMovement.f_82479_, vertical ? 0 : deltaMovement.f_82480_, ndz != dz ? 0 : deltaMovement.f_82481_);
    }
    /** causeFallDamage: nothing for plain entities */ public boolean m_142535_(float distance) { return false; }

    private double collide(int axis, double d) {
        if (d == 0 || level == null) return d;
        double[] min = {bb.f_82288_, bb.f_82289_, bb.f_82290_}, max = {bb.f_82291_, bb.f_82292_, bb.f_82293_};
        double[] lo = min.clone(), hi = max.clone();
        if (d > 0) hi[axis] += d; else lo[axis] += d;
        double eps = 1e-7;
        for (int bx = (int) Math.floor(lo[0] + eps); bx <= (int) Math.floor(hi[0] - eps); bx++)
            for (int by = (int) Math.floor(lo[1] + eps); by <= (int) Math.floor(hi[1] - eps); by++)
                for (int bz = (int) Math.floor(lo[2] + eps); bz <= (int) Math.floor(hi[2] - eps); bz++) {
                    // Each block that reaches this test blocks as a whole unit cube, unlike
                    // Minecraft, where slabs, fences and the like collide by their own shapes.
                    if (level.m_8055_(new BlockPos(bx, by, bz)).m_60795_()) continue;
                    int[] b = {bx, by, bz};
                    if (d > 0 && b[axis] >= max[axis] - eps) d = Math.min(d, b[axis] - max[axis]);
                    else if (d < 0 && b[axis] + 1 <= min[axis] + eps) d = Math.max(d, b[axis] + 1 - min[axis]);
                }
        return d;
    }

    // ---- sound
    /** getSoundSource */ public SoundSource m_5720_() { return SoundSource.NEUTRAL; }
    /** playSound */ public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!silent) level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
    }

    // ---- tracking hooks (the server calls them when a player starts/stops seeing this entity)
    /** startSeenByPlayer */ public void m_6457_(ServerPlayer player) { }
    /** stopSeenByPlayer */ public void m_6452_(ServerPlayer player) { }
    /** getAddEntityPacket */ public Packet<ClientGamePacketListener> m_5654_() { return null; }

    // ---- NBT
    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }
    /** saveWithoutId */ public CompoundTag m_20240_(CompoundTag tag) {
        // Position, motion and rotation are written under separate keys here, unlike Minecraft,
        // which stores them as the lists Pos, Motion and Rotation, so the two layouts do not
        // match.
        tag.m_128347_("PosX", x); tag.m_128347_("PosY", y); tag.m_128347_("PosZ", z);
        tag.m_128347_("MotionX", deltaMovement.f_82479_); tag.m_128347_("MotionY", deltaMovement.f_82480_); tag.m_128347_("MotionZ", deltaMovement.f_82481_);
        tag.m_128350_("Yaw", yRot); tag.m_128350_("Pitch", xRot); tag.m_128350_("FallDistance", f_19789_);
        tag.m_128379_("OnGround", onGround); tag.m_128362_("UUID", uuid);
        if (noGravity) tag.m_128379_("NoGravity", true);
        if (silent) tag.m_128379_("Silent", true);
        if (invulnerable) tag.m_128379_("Invulnerable", true);
        if (glowing) tag.m_128379_("Glowing", true);
        // The name is stored as its plain string, where Minecraft stores the component as JSON
        // text, so styling is lost on a save and load here.
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData);
        m_7380_(tag);
        return tag;
    }
    /** saveAsPassenger: the type id and saveWithoutId; false when this entity is not to be saved */
    public boolean m_20086_(CompoundTag tag) {
        // Only KILLED and DISCARDED stop the save here, while in Minecraft an entity removed as
        // UNLOADED_WITH_PLAYER or CHANGED_DIMENSION is not saved either.
        if (removalReason != null && removalReason.m_146965_() || this instanceof net.minecraft.world.entity.player.Player) return false;
        tag.m_128359_("id", EntityType.m_20613_(type).toString());
        m_20240_(tag);
        return true;
    }
    /** load */ public void m_20258_(CompoundTag tag) {
        m_7678_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"), tag.m_128457_("Yaw"), tag.m_128457_("Pitch"));
        deltaMovement = new Vec3(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        f_19789_ = tag.m_128457_("FallDistance"); onGround = tag.m_128471_("OnGround");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        noGravity = tag.m_128471_("NoGravity"); silent = tag.m_128471_("Silent");
        invulnerable = tag.m_128471_("Invulnerable"); glowing = tag.m_128471_("Glowing");
        if (tag.m_128441_("CustomName")) customName = Component.m_237113_(tag.m_128461_("CustomName"));
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData");
        m_7378_(tag);
    }

    @Override public String toString() {
        return getClass().getSimpleName() + "[" + m_7755_().getString() + " id=" + id + " " + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
    }
}
