/*
 * Defines a boss monster whose attack is a custom three-swipe combo goal, plus a static handler
 * that cancels the join-level event for any DarkLordEntity. The constructor and attribute builder
 * set its stats, and the goal registration puts the combo goal ahead of the wander and look goals.
 * Targets come from whoever attacked it or the nearest player. A red boss bar follows the entity:
 * its fill is recomputed from the health ratio on each AI step, and players are added to or
 * removed from it through the two overrides that take a ServerPlayer.
 */
package com.soldelia.victimpowers.entity;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

/**
 * The Dark Lord boss. Disabled (ENABLED = false): any Dark Lord is blocked when it joins a level.
 */
public class DarkLordEntity extends Monster {

    public static final boolean ENABLED = false;

    /**
     * One bar is shared by every viewer; it only shows to players added through the override
     * below, and its fill is set in the AI step override.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(
            m_6095_().m_20676_(),
            BossEvent.BossBarColor.RED,
            BossEvent.BossBarOverlay.PROGRESS);

    public DarkLordEntity(EntityType<? extends DarkLordEntity> type, Level level) {
        super(type, level);
        this.m_21530_();
        this.f_21364_ = 100;
    }

    /** Blocks any Dark Lord from joining a level. */
    public static void blockSpawn(EntityJoinLevelEvent event) {
        // Because the check uses instanceof, subclasses are cancelled as well; every other entity
        // passes through untouched.
        if (event.getEntity() instanceof DarkLordEntity) {
            event.setCanceled(true);
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the standard Monster attribute set and overrides six values; the 12.0
        // attribute is read back in performSwipe as the per-victim swipe damage.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 200.0D)
                .m_22268_(Attributes.f_22279_, 0.28D)
                .m_22268_(Attributes.f_22281_, 12.0D)
                .m_22268_(Attributes.f_22282_, 1.0D)
                .m_22268_(Attributes.f_22277_, 48.0D)
                .m_22268_(Attributes.f_22278_, 0.85D);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win when goals compete for the same flags, so floating (0) preempts the
        // combo (2), which in turn keeps the stroll and look goals (7 to 9) from steering the
        // boss.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new ViralSwipeGoal(this));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.f_21345_.m_25352_(9, new RandomLookAroundGoal(this));

        // Retaliating against an attacker (1) outranks picking the nearest player (2); the combo
        // goal only runs once one of these has set a living target.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // Fill is current over maximum health, e.g. 150 of 200 gives 0.75.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    /**
     * Viral swipe combo: chase the target, then 3 quick forward-cone swipes per
     * activation, followed by a cooldown.
     */
    static class ViralSwipeGoal extends Goal {
        /**
         * Used both as the horizontal half-size of the hit box and as the start distance for a
         * combo, compared squared: 4.5 × 4.5 = 20.25.
         */
        private static final double SWIPE_REACH = 4.5;

        private final DarkLordEntity boss;
        /**
         * A positive comboLeft means the swipe phase; zero means chasing. The three counters below
         * decrement once per tick: the swipe spacing, the pause before a new combo, and the path
         * refresh throttle.
         */
        private int comboLeft;
        private int nextSwipeTicks;
        private int cooldownTicks;
        private int repathTicks;

        ViralSwipeGoal(DarkLordEntity boss) {
            this.boss = boss;
            // Claims movement and look control so that lower-priority stroll and look goals cannot
            // steer the boss while a combo runs.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = this.boss.m_5448_();
            return target != null && target.m_6084_();
        }

        @Override
        public boolean m_8045_() {
            // Uses the same test as starting, so a lost or dead target ends the goal and triggers
            // the reset in the stop override.
            return this.m_8036_();
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8041_() {
            // Only the combo is cleared; cooldownTicks and repathTicks keep their values into the
            // next activation.
            this.comboLeft = 0;
            this.boss.m_21561_(false);
            this.boss.m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            LivingEntity target = this.boss.m_5448_();
            if (target == null) return;

            this.boss.m_21563_().m_24960_(target, 30.0F, 30.0F);
            // The cooldown runs down in both phases but is only consulted in the chase branch.
            if (this.cooldownTicks > 0) this.cooldownTicks--;

            double distSqr = this.boss.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());

            if (this.comboLeft > 0) {
                // In the combo: stand still and swipe.
                this.boss.m_21573_().m_26573_();
                this.boss.m_21561_(true);
                // A new combo starts with nextSwipeTicks at 0, so the first swipe fires on the
                // next tick. Trace: swipe, 9 ticks, swipe, 9 ticks, swipe, then 45 ticks before a
                // new combo may start.
                if (--this.nextSwipeTicks <= 0) {
                    performSwipe();
                    this.comboLeft--;
                    this.nextSwipeTicks = 9; // 0.45s between swipes
                    if (this.comboLeft <= 0) {
                        this.cooldownTicks = 45;
                        this.boss.m_21561_(false);
                    }
                }
            } else {
                // Chasing: repath towards the target, start the combo once within swipe range.
                if (--this.repathTicks <= 0) {
                    // Since repathTicks starts at 0, the first chase tick requests a path at once;
                    // after that a new path is requested every 10 ticks.
                    this.repathTicks = 10;
                    this.boss.m_21573_().m_5624_(target, 1.15D);
                }
                // The combo starts only when the target is within swipe reach.
                if (this.cooldownTicks <= 0 && distSqr <= SWIPE_REACH * SWIPE_REACH) {
                    // Setting this to 0 makes the pre-decrement in the combo branch fire the first
                    // swipe immediately.
                    this.comboLeft = 3;
                    this.nextSwipeTicks = 0;
                }
            }
        }

        private void performSwipe() {
            // The swing and sound come before the direction check, so they still play when a
            // near-vertical look vector makes the swipe deal no damage.
            this.boss.m_6674_(InteractionHand.MAIN_HAND);
            this.boss.m_5496_(SoundEvents.f_12317_, 1.3F, 0.55F);
            // Flattens the look onto the horizontal plane; looking straight up or down leaves a
            // near-zero vector, which is rejected before normalising so there is no division by
            // zero.
            Vec3 lookH = new Vec3(
                    this.boss.m_20154_().f_82479_, 0.0D, this.boss.m_20154_().f_82481_);
            if (lookH.m_82556_() < 1.0E-4D) return;
            lookH = lookH.m_82541_();

            float damage = (float) this.boss.m_21133_(Attributes.f_22281_);
            // Candidates come from a box, not a circle: 4.5 blocks out sideways and 2 up and down.
            // The cone test trims that set.
            AABB area = this.boss.m_20191_().m_82377_(SWIPE_REACH, 2.0D, SWIPE_REACH);
            for (LivingEntity victim : this.boss.m_9236_().m_6443_(LivingEntity.class, area,
                    e -> e != boss && e.m_6084_() && !(e instanceof DarkLordEntity))) {
                // The offset is flattened like the look vector, so height never affects the cone.
                // A dot product of two unit vectors above 0.25 means within about 75.5 degrees
                // either side of the facing direction.
                Vec3 toVictim = new Vec3(victim.m_20185_() - this.boss.m_20185_(), 0.0D,
                        victim.m_20189_() - this.boss.m_20189_());
                // Victims right on top of the boss are always hit; others only inside the forward cone.
                if (!(toVictim.m_82556_() < 1.0E-4D) && !(lookH.m_82526_(toVictim.m_82541_()) > 0.25D)) continue;
                victim.m_6469_(this.boss.m_269291_().m_269333_(this.boss), damage);
                // The direction passed is boss minus victim, the usual form that pushes the victim
                // away from the boss with strength 0.6.
                victim.m_147240_(0.6D,
                        this.boss.m_20185_() - victim.m_20185_(),
                        this.boss.m_20189_() - victim.m_20189_());
            }

            // The effect sits 2.2 blocks ahead at 60% of the boss's height, e.g. a 3-block-tall
            // boss standing at y 64 gives cy 65.8.
            if (this.boss.m_9236_() instanceof ServerLevel server) {
                double cx = this.boss.m_20185_() + lookH.f_82479_ * 2.2D;
                double cy = this.boss.m_20186_() + this.boss.m_20206_() * 0.6D;
                double cz = this.boss.m_20189_() + lookH.f_82481_ * 2.2D;
                server.m_8767_(ParticleTypes.f_123766_, cx, cy, cz, 1, 0.0D, 0.0D, 0.0D, 0.0D);
                server.m_8767_(ParticleTypes.f_175830_, cx, cy, cz, 16, 0.8D, 0.5D, 0.8D, 0.15D);
            }
        }
    }
}
