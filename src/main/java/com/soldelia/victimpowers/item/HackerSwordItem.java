/*
 * Implements a sword that, for players who pass HackerAccess.hasPowers, starts a continuous use
 * and fires a HackerSwordProjectile from the server every FIRE_INTERVAL ticks of that hold.
 * Damage, range and the per-hold bullet cap are read from Config on each shot. summon gives a
 * player one of the three Hacker tools, if that tool's config toggle is on and the scanned
 * inventory list has none yet, then plays a particle spiral and two sounds.
 */
package com.soldelia.victimpowers.item;

import com.soldelia.victimpowers.Config;
import com.soldelia.victimpowers.cheats.HackerAccess;
import com.soldelia.victimpowers.color.HackerColors;
import com.soldelia.victimpowers.entity.HackerSwordProjectile;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * The Hacker Sword. Holding right-click repeatedly fires HackerSwordProjectile shots.
 */
public class HackerSwordItem extends SwordItem {

    /** Hold ticks between shots. */
    private static final int FIRE_INTERVAL = 3;

    public HackerSwordItem() {
        super(HackerSwordTier.INSTANCE, 0, -2.4F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_());
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Non-hackers can hold it but not use it.
        if (!HackerAccess.hasPowers(player)) {
            return InteractionResultHolder.m_19098_(player.m_21120_(hand));
        }
        // Starting a continuous use is what makes the per-tick use callback below run while
        // right-click is held.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000; // long enough that holding never runs out
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE; // no eating/bow pose - the sword stays in normal hold
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        // Spawning runs on the server only, and only for a player holder, so each shot exists
        // once.
        if (level.f_46443_ || !(entity instanceof ServerPlayer player)) return;
        // Elapsed counts up from the fixed 72000 duration. For example, remaining 71994 gives
        // elapsed 6; 6 % 3 == 0, so shot index 2 (the third) fires.
        int elapsed = m_8105_(stack) - remainingUseDuration;
        if (elapsed % FIRE_INTERVAL != 0) return;
        int shot = elapsed / FIRE_INTERVAL;
        // The cap is per hold because elapsed restarts with each use. With a cap of 10, shots 0 to
        // 9 fire at elapsed 0 to 27, and longer holding fires nothing more.
        if (shot >= Config.SWORD_MAX_BULLETS.get()) return;
        throwSword((ServerLevel) level, player);
    }

    private static void throwSword(ServerLevel level, ServerPlayer player) {
        HackerSwordProjectile blade = new HackerSwordProjectile(level, player);
        blade.setDamage(Config.SWORD_BULLET_DAMAGE.get().floatValue());
        blade.setMaxRange(Config.SWORD_BULLET_RANGE.get());
        blade.m_20242_(true); // flies straight like a fired bullet
        // Aims from the player's current rotation with speed 2.2 and spread 4.0. No gravity is
        // applied, so the shot keeps that line out to its max range.
        blade.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 2.2F, 4.0F);
        level.m_7967_(blade);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12520_, SoundSource.PLAYERS, 0.7F,
                1.4F + player.m_217043_().m_188501_() * 0.3F);
    }

    /** Grants the given Hacker Tool to the player and plays a spell summon effect. */
    public static void summon(ServerPlayer player, Item item) {
        // Respect the per-tool toggles.
        boolean enabled = item == ModItems.HACKER_AXE.get() ? Config.ALLOW_AXE.get()
                : item == ModItems.HACKER_PICKAXE.get() ? Config.ALLOW_PICKAXE.get()
                : Config.ALLOW_SWORD.get();
        // The axe and pickaxe use their own toggles, and any other item falls to the sword toggle.
        // When the toggle is off, neither the item nor the effect is given.
        if (!enabled) return;

        // If a matching stack is already in the scanned list, no second copy is given, but the
        // summon effect below still plays.
        if (player.m_150109_().f_35974_.stream().noneMatch(s -> s.m_150930_(item))) {
            ItemStack tool = new ItemStack(item);
            // Colours are applied before the stack is placed, so whichever path takes it, it
            // already carries them.
            HackerColors.applyTo(player, tool);
            // Falls back to the second call only when the first reports it could not place the
            // tool.
            if (!player.m_36356_(tool)) player.m_36176_(tool, false);
        }
        playSummonEffect(player);
    }

    /** Visible summon spell: a rising, narrowing spiral of particles around the player. */
    private static void playSummonEffect(ServerPlayer player) {
        ServerLevel level = (ServerLevel) player.m_9236_();
        double x = player.m_20185_(), y = player.m_20186_(), z = player.m_20189_();
        int steps = 60;
        for (int i = 0; i < steps; i++) {
            // Worked example: at i = 30, phase = 0.5, which gives angle 3π (one and a half turns),
            // radius 0.9 and height 1.1. Over the 60 steps this makes three turns, shrinking from
            // radius 1.2 to about 0.61 and rising to about 2.16.
            double phase = (i / (double) steps); // 0..1 up the spell
            double angle = phase * Math.PI * 6.0;
            double radius = 1.2 * (1.0 - phase * 0.5);
            double px = x + Math.cos(angle) * radius;
            double py = y + phase * 2.2;
            double pz = z + Math.sin(angle) * radius;
            level.m_8767_(ParticleTypes.f_175830_, px, py, pz, 1, 0, 0, 0, 0);
            // Every third step adds a second particle type, which is 20 extra particles in all.
            if (i % 3 == 0) {
                level.m_8767_(ParticleTypes.f_123810_, px, py, pz, 1, 0, 0, 0, 0);
            }
        }
        level.m_6263_(null, x, y, z, SoundEvents.f_11767_, SoundSource.PLAYERS, 1.0F, 1.5F);
        level.m_6263_(null, x, y, z, SoundEvents.f_144243_, SoundSource.PLAYERS, 1.0F, 0.8F);
    }
}
