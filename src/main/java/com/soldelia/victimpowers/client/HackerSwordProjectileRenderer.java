package com.soldelia.victimpowers.client;

import com.soldelia.victimpowers.entity.HackerSwordProjectile;
import com.soldelia.victimpowers.item.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Spinning hacker-sword rendering for the shuriken projectiles. Renders the colored sword item
 * so each variant is visible in flight, spinning top-down.
 */
public class HackerSwordProjectileRenderer extends EntityRenderer<HackerSwordProjectile> {

    /**
     * The item renderer is taken once from the provider context, and every frame draws through it.
     */
    private final ItemRenderer itemRenderer;
    // Shared display stack; carries the projectile's color via the color component at render time.
    private final ItemStack stack;

    public HackerSwordProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
        this.stack = new ItemStack(ModItems.HACKER_SWORD.get());
    }

    @Override
    public void m_7392_(HackerSwordProjectile p, float yaw, float partialTick, PoseStack pose,
                       MultiBufferSource buffer, int packedLight) {
        pose.m_85836_();
        // Interpolating from last tick's yaw and pitch to the current ones keeps the sword from
        // stepping between ticks at high frame rates.
        float rotation = Mth.m_14179_(partialTick, p.f_19859_, p.m_146908_());
        float pitch = Mth.m_14179_(partialTick, p.f_19860_, p.m_146909_());
        // True top-down spin, not a tumble over the flight axis. The model is pitched so it
        // lies parallel to the screen, then spun about its own Y axis at a constant rate.
        float spin = (p.f_19797_ + partialTick) * 25f;
        // The rotation order matters. Each call turns the frame set up by the one before, so
        // swapping them makes the sword tumble instead of spinning flat.
        pose.m_252781_(Axis.f_252436_.m_252977_(-rotation)); // line up with the flight direction…
        pose.m_252781_(Axis.f_252529_.m_252977_(pitch + 90f)); // …pitch it up parallel to the screen…
        pose.m_252781_(Axis.f_252436_.m_252977_(spin)); // …then spin top-down (model axis, not flight).
        pose.m_85841_(2.5f, 2.5f, 2.5f);
        // The stack is shared by every projectile this renderer draws, so the color has to be
        // re-applied right before each draw. Otherwise the last drawn projectile's color shows up
        // on the next one.
        p.color().applyTo(stack);
        itemRenderer.m_269128_(stack, ItemDisplayContext.FIXED, packedLight,
                OverlayTexture.f_118083_, pose, buffer, p.m_9236_(), p.m_19879_());
        // The pose is popped before super, so the name tag and other base rendering do not get the
        // spin or the 2.5x scale.
        pose.m_85849_();
        super.m_7392_(p, yaw, partialTick, pose, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(HackerSwordProjectile p) {
        // The item renders via itemRenderer; the minecraft blocks atlas is a valid placeholder.
        return InventoryMenu.f_39692_;
    }
}
