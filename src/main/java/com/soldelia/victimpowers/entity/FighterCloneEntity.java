/*
 * Implements a summoned ally mob tied to one player by a synced, saved owner UUID. summon() checks
 * a config switch and a per-player cap counted over every server level. It then places, equips and
 * scales a new clone and adds it to the level. The owner UUID drives several behaviours: the clone
 * treats its owner and every other clone as allies, and it ignores damage caused by the owner. A
 * custom follow goal walks or teleports it back to the owner when it has no live target. Target
 * selection only picks entities implementing Enemy.
 */
package com.soldelia.victimpowers.entity;

import com.soldelia.victimpowers.Config;
import com.soldelia.victimpowers.color.HackerColors;
import com.soldelia.victimpowers.item.ModItems;

import java.util.EnumSet;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;

/**
 * Fighter Clone — a player-colored shadow that follows its summoner and melees hostile mobs.
 * Summons are capped per player (configurable).
 */
public class FighterCloneEntity extends PathfinderMob {

    /**
     * Stored as an Optional so that an ownerless clone, such as one created other than by summon,
     * reads back as null from getOwnerUUID.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER_UUID =
            SynchedEntityData.m_135353_(FighterCloneEntity.class, EntityDataSerializers.f_135041_);

    public FighterCloneEntity(EntityType<? extends FighterCloneEntity> type, Level level) {
        super(type, level);
        this.m_21530_();
        // The clone's sword is never dropped.
        this.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // summon() later replaces max health and attack damage with config values; the other three
        // stay as set here.
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 100.0D)
                .m_22268_(Attributes.f_22279_, 0.32D)
                .m_22268_(Attributes.f_22281_, 10.0D)
                .m_22268_(Attributes.f_22277_, 32.0D)
                .m_22268_(Attributes.f_22278_, 0.6D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Melee at priority 1 outranks following at 2. FollowOwnerGoal also refuses to start or
        // continue while a live target exists, so fighting always comes first.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.25D, true));
        // Follow starts beyond 10 blocks and stops within 4; the gap keeps the goal from toggling
        // at a single boundary.
        this.f_21345_.m_25352_(2, new FollowOwnerGoal(this, 1.1D, 10.0F, 4.0F));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 0.9D));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        // Only strike actual hostile mobs — never passive creatures.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10,
                true, false, e -> e instanceof Enemy));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the accessor with an empty default so that get and set work before an owner is
        // ever assigned.
        this.f_19804_.m_135372_(OWNER_UUID, Optional.empty());
    }

    public UUID getOwnerUUID() {
        return this.f_19804_.m_135370_(OWNER_UUID).orElse(null);
    }

    public void setOwnerUUID(UUID uuid) {
        this.f_19804_.m_135381_(OWNER_UUID, Optional.ofNullable(uuid));
    }

    public Player getOwner() {
        UUID id = this.getOwnerUUID();
        // The lookup only searches the clone's own level, so an owner who is elsewhere yields null
        // and the follow goal will not start.
        return id == null ? null : this.m_9236_().m_46003_(id);
    }

    @Override
    public boolean m_7307_(Entity entity) {
        // Every clone counts as allied to every other clone, whatever its owner.
        if (entity instanceof FighterCloneEntity) return true;
        // If the clone has no owner, UUID.equals(null) is false, so no player is allied to it.
        if (entity instanceof Player && entity.m_20148_().equals(this.getOwnerUUID())) return true;
        return super.m_7307_(entity);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Only damage whose causing entity is the owner is ignored; other players and mobs still
        // hurt the clone.
        if (source.m_7639_() instanceof Player player && player.m_20148_().equals(this.getOwnerUUID())) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The key is written only when an owner is set, and load checks for it, so an ownerless
        // clone reloads as ownerless.
        if (this.getOwnerUUID() != null) {
            tag.m_128362_("Owner", this.getOwnerUUID());
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("Owner")) {
            this.setOwnerUUID(tag.m_128342_("Owner"));
        }
    }

    /** Spawns a clone for the player, enforcing the configured per-player cap. */
    public static void summon(ServerPlayer player) {
        if (!Config.ALLOW_CLONES.get()) return;
        ServerLevel level = (ServerLevel) player.m_9236_();

        int max = Config.CLONE_MAX.get();
        long owned = 0;
        // Counts this player's clones in every level, so the cap holds across dimensions: with a
        // max of 3, two clones in one level and one in another reject a fourth.
        for (ServerLevel each : player.f_8924_.m_129785_()) {
            owned += each.m_143280_(EntityTypeTest.m_156916_(FighterCloneEntity.class),
                    c -> player.m_20148_().equals(c.getOwnerUUID())).size();
        }
        // A configured max of 0 rejects every summon.
        if (owned >= max) {
            player.m_5661_(Component.m_237113_("Clone limit reached (" + max + ")."), true);
            return;
        }

        FighterCloneEntity clone = ModEntities.FIGHTER_CLONE.get().m_20615_(level);
        if (clone == null) return;

        // Place the clone at a random point on a circle around the player.
        double angle = player.m_217043_().m_188500_() * Math.PI * 2.0D;
        // Radius 1.6 at the player's feet height; for example, an angle of π/2 places the clone
        // 1.6 blocks toward +z and 0 along x.
        double cx = player.m_20185_() + Math.cos(angle) * 1.6D;
        double cz = player.m_20189_() + Math.sin(angle) * 1.6D;
        clone.m_7678_(cx, player.m_20186_(), cz, player.m_146908_(), 0.0F);
        clone.setOwnerUUID(player.m_20148_());

        ItemStack sword = new ItemStack(ModItems.HACKER_SWORD.get());
        HackerColors.applyTo(player, sword);
        clone.m_8061_(EquipmentSlot.MAINHAND, sword);
        // The zero drop chance is set again after equipping so it covers the sword that was just
        // placed.
        clone.m_21409_(EquipmentSlot.MAINHAND, 0.0F);

        // Health is set only after max health is replaced, because health is clamped to the
        // maximum and the default maximum is 100.
        clone.m_21051_(Attributes.f_22276_).m_22100_(Config.CLONE_HEALTH.get());
        clone.m_21051_(Attributes.f_22281_).m_22100_(Config.CLONE_DAMAGE.get());
        clone.m_21153_(Config.CLONE_HEALTH.get().floatValue());

        // Particles appear one block above the spawn point, and the sound plays at feet height.
        level.m_7967_(clone);
        level.m_8767_(ParticleTypes.f_175830_, cx, player.m_20186_() + 1.0D,
                cz, 45, 0.3D, 0.7D, 0.3D, 0.03D);
        level.m_8767_(ParticleTypes.f_123810_, cx, player.m_20186_() + 1.0D,
                cz, 14, 0.25D, 0.7D, 0.25D, 0.02D);
        level.m_6263_(null, cx, player.m_20186_(), cz,
                SoundEvents.f_215676_, SoundSource.PLAYERS, 0.9F, 1.2F);
    }

    /** Follows the owner once they are far away (teleports when badly out of range). */
    static class FollowOwnerGoal extends Goal {
        private final FighterCloneEntity clone;
        private final double speed;
        /**
         * Thresholds are stored squared so they can be compared with squared distances directly:
         * 10 and 4 become 100 and 16.
         */
        private final float startDistSqr;
        private final float stopDistSqr;
        private Player owner;

        FollowOwnerGoal(FighterCloneEntity clone, double speed, float startDist, float stopDist) {
            this.clone = clone;
            this.speed = speed;
            this.startDistSqr = startDist * startDist;
            this.stopDistSqr = stopDist * stopDist;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            Player o = this.clone.getOwner();
            // The goal does not start for a missing or dead owner, one in another level, or one
            // failing the extra owner check on this line.
            if (o == null || o.m_5833_() || !o.m_6084_() || o.m_9236_() != this.clone.m_9236_()) return false;
            if (this.clone.m_5448_() != null && this.clone.m_5448_().m_6084_()) return false;
            // Within 10 blocks (distance squared under 100) the goal does not start.
            if (this.clone.m_20280_(o) < this.startDistSqr) return false;
            // Cached here because the continue, tick and stop methods use this field instead of
            // looking the owner up again.
            this.owner = o;
            return true;
        }

        @Override
        public boolean m_8045_() {
            // Also stops once the owner is removed, once a live target appears, or once the clone
            // is within 4 blocks (16 squared).
            return this.owner != null && this.owner.m_6084_() && !this.owner.m_213877_()
                    && this.owner.m_9236_() == this.clone.m_9236_()
                    && (this.clone.m_5448_() == null || !this.clone.m_5448_().m_6084_())
                    && this.clone.m_20280_(this.owner) > this.stopDistSqr;
        }

        @Override
        public void m_8041_() {
            this.owner = null;
            this.clone.m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            this.clone.m_21563_().m_24960_(this.owner, 10.0F, this.clone.m_8132_());
            // The clone turns toward the owner on every tick, but it only decides on movement when
            // its tick count is a multiple of 10.
            if (this.clone.f_19797_ % 10 != 0) return;

            // Beyond 24 blocks (576 squared), and only while the owner is on the ground, the clone
            // jumps straight to the owner's position instead of pathing.
            if (this.clone.m_20280_(this.owner) > 24.0D * 24.0D && this.owner.m_20096_()) {
                this.clone.m_7678_(this.owner.m_20185_(), this.owner.m_20186_(),
                        this.owner.m_20189_(), this.clone.m_146908_(), this.clone.m_146909_());
                this.clone.m_21573_().m_26573_();
            } else {
                this.clone.m_21573_().m_5624_(this.owner, this.speed);
            }
        }
    }
}
