/*
 * Implements a thrown sword that adds its velocity to its position each tick without changing that
 * velocity, takes its colour index from the thrower, and damages the first eligible entity it
 * hits. Each tick it tests for a hit along its motion before moving. It discards itself once it
 * strays past its squared range from the start point or passes 200 ticks. Damage, colour and
 * squared range are saved and restored, and the spawn packet goes through Forge's NetworkHooks.
 */
package com.soldelia.victimpowers.entity;

import com.soldelia.victimpowers.color.HackerColor;
import com.soldelia.victimpowers.color.HackerColors;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/**
 * Thrown Hacker Sword — flies straight, damages the first entity it hits, and despawns after
 * 200 ticks or past its maximum range.
 */
public class HackerSwordProjectile extends Projectile {

    // Synced thrower's hacker color.
    private static final EntityDataAccessor<Integer> COLOR =
            SynchedEntityData.m_135353_(HackerSwordProjectile.class, EntityDataSerializers.f_135028_);

    /**
     * Defaults are 5 damage and a 64-block range (4096 squared) unless the setters are called.
     */
    private float damage = 5.0F;
    private double maxRangeSqr = 64.0 * 64.0;
    private Vec3 startPos;

    public HackerSwordProjectile(EntityType<? extends HackerSwordProjectile> type, Level level) {
        super(type, level);
    }

    public HackerSwordProjectile(Level level, LivingEntity owner) {
        this(ModEntities.HACKER_SWORD_PROJECTILE.get(), level);
        this.m_5602_(owner);
        if (owner instanceof Player player) {
            this.f_19804_.m_135381_(COLOR, HackerColors.get(player).ordinal());
        }
        // Starts 0.1 below the owner's eye level, and that point becomes the origin for the range
        // check.
        this.m_6034_(owner.m_20185_(), owner.m_20188_() - 0.1D, owner.m_20189_());
        this.startPos = this.m_20182_();
    }

    public void setDamage(float damage) { this.damage = damage; }

    /**
     * Squared once here so that the per-tick check needs no square root, e.g. 32 becomes 1024.
     */
    public void setMaxRange(double range) { this.maxRangeSqr = range * range; }

    @Override
    protected void m_8097_() {
        // A fallback colour until the owner constructor or a load overwrites it.
        this.f_19804_.m_135372_(COLOR, HackerColor.DEFAULT.ordinal());
    }

    public HackerColor color() {
        return HackerColor.byIndex(this.f_19804_.m_135370_(COLOR));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The hit test uses the entity filter overridden below.
        HitResult hitresult = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hitresult.m_6662_() != HitResult.Type.MISS) {
            this.m_6532_(hitresult);
            // An entity hit discards the projectile, so it stops here instead of moving further; a
            // hit that leaves it in place continues to the move.
            if (this.m_213877_()) return;
        }

        Vec3 motion = this.m_20184_();
        double nx = this.m_20185_() + motion.f_82479_;
        double ny = this.m_20186_() + motion.f_82480_;
        double nz = this.m_20189_() + motion.f_82481_;

        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
        double horizontal = motion.m_165924_();
        // The heading is rebuilt from the motion each tick and converted from radians to degrees
        // by 180/π.
        this.m_146922_((float) (Mth.m_14136_(motion.f_82479_, motion.f_82481_) * (180D / Math.PI)));
        this.m_146926_((float) (Mth.m_14136_(motion.f_82480_, horizontal) * (180D / Math.PI)));
        this.m_6034_(nx, ny, nz);

        // startPos is not saved, so after a reload the range is measured from the position where
        // the sword reloaded.
        if (this.startPos == null) this.startPos = this.m_20182_();
        // Either limit discards the sword: 200 ticks is 10 seconds at 20 ticks per second.
        if (this.m_20182_().m_82557_(this.startPos) > this.maxRangeSqr || this.f_19797_ > 200) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        // Damage and sound only happen on the server.
        if (this.m_9236_().f_46443_) return;

        Entity target = result.m_82443_();
        // The damage source names this projectile as the direct cause and the thrower as the
        // owner.
        DamageSource source = this.m_269291_().m_269390_(this, this.m_19749_());
        target.m_6469_(source, this.damage);
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12317_, SoundSource.PLAYERS, 0.6F, 1.4F);
        this.m_146870_();
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_12201_, SoundSource.PLAYERS, 0.5F, 1.6F);
            this.m_146870_();
        }
    }

    @Override
    protected boolean m_5603_(Entity entity) {
        Entity owner = this.m_19749_();
        // Skips spectators and anything allied with the owner in either direction, so the sword
        // passes through the thrower's own Fighter Clones, which count their owner as an ally.
        return super.m_5603_(entity) && !entity.m_5833_()
                && (owner == null || (!entity.m_7307_(owner) && !owner.m_7307_(entity)));
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128350_("Damage", this.damage);
        compound.m_128405_("Color", this.f_19804_.m_135370_(COLOR));
        // The range is saved already squared, so loading restores it without squaring again.
        compound.m_128347_("MaxRangeSqr", this.maxRangeSqr);
    }

    @Override
    protected void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Each key is optional, and a missing key keeps the current value.
        if (compound.m_128441_("Damage")) this.damage = compound.m_128457_("Damage");
        if (compound.m_128441_("Color")) this.f_19804_.m_135381_(COLOR, compound.m_128451_("Color"));
        if (compound.m_128441_("MaxRangeSqr")) this.maxRangeSqr = compound.m_128459_("MaxRangeSqr");
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
