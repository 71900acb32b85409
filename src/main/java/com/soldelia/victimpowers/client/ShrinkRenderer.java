package com.soldelia.victimpowers.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Scales down the rendered model of a shrinking entity, <b>without</b> touching the entity itself.
 *
 * <p>The shrink is keyed off the entity's id and lapses on its own once it has run its course; {@link #clear} drops
 * every entry at once.
 */
@Mod.EventBusSubscriber(modid = "victimpowers", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ShrinkRenderer {

    /** entityId -> {gameTime started, duration in ticks} */
    private static final Map<Integer, long[]> SHRINKING = new HashMap<>();

    /** Ids whose pose was pushed in Pre and so must be popped in Post. */
    private static final Set<Integer> PUSHED = new HashSet<>();

    private ShrinkRenderer() {}

    /** Start (or restart) the shrink on this entity. */
    public static void start(int entityId, int durationTicks) {
        // Start time is the client level's game time, the clock onPre reads. With no level loaded,
        // the call is ignored.
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        SHRINKING.put(entityId, new long[]{mc.f_91073_.m_46467_(), durationTicks});
    }

    /** Stop shrinking one entity. */
    public static void forget(int entityId) {
        SHRINKING.remove(entityId);
    }

    /**
     * Also drops pending pops, so call it only when no entity is between Pre and Post.
     */
    public static void clear() {
        SHRINKING.clear();
        PUSHED.clear();
    }

    /**
     * Runs at LOWEST priority so that if an earlier handler cancels the render, this one never
     * pushes a pose.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onPre(RenderLivingEvent.Pre<?, ?> event) {
        LivingEntity entity = event.getEntity();
        long[] info = SHRINKING.get(entity.m_19879_());
        if (info == null) return;

        // Elapsed ticks plus the partial tick, so the shrink moves smoothly between game ticks; a
        // 40-tick shrink is at progress 0.5 after 20 ticks.
        float tick = (entity.m_9236_().m_46467_() - info[0]) + event.getPartialTick();
        float progress = tick / info[1];
        // The entity stays drawn at the minimum size until progress reaches 1.5, then the entry is
        // dropped and it renders at full size again.
        if (progress > 1.5F) {
            SHRINKING.remove(entity.m_19879_()); // fully gone
            return;
        }

        // Shrink quadratically and jitter more the further it has gone.
        float shrink = Math.min(progress, 1f);
        // Quadratic falloff: at progress 0.5 the factor is 0.25. The 0.001 floor keeps the scale
        // from ever reaching zero.
        float factor = Math.max(0.001f, (1f - shrink) * (1f - shrink));
        float jitter = 0.06f * shrink;

        PoseStack pose = event.getPoseStack();
        // Every push here must be matched by the pop in onPost; PUSHED records which entities need
        // it.
        pose.m_85836_();
        // The entity's origin is at its feet; scale about the body centre instead.
        float centre = entity.m_20206_() * 0.5f;
        // Translate up to the body centre and scale, then translate back down by the centre, so
        // the model shrinks toward its middle rather than its feet.
        pose.m_85837_((Math.random() - 0.5) * jitter, centre, (Math.random() - 0.5) * jitter);
        pose.m_85841_(factor, factor, factor);
        pose.m_252880_(0.0F, -centre, 0.0F);
        PUSHED.add(entity.m_19879_());
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onPost(RenderLivingEvent.Post<?, ?> event) {
        // Pops only if Pre pushed, so entities that are not shrinking leave the pose stack
        // untouched.
        if (PUSHED.remove(event.getEntity().m_19879_())) {
            event.getPoseStack().m_85849_();
        }
    }
}
