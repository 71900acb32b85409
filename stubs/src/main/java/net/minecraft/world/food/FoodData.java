// Stand-in for Minecraft's FoodData (host not available here): only the members this mod calls.
package net.minecraft.world.food;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/** Food level, saturation and exhaustion: exhaustion over 4 eats saturation, then food; a full bar heals slowly. */
public class FoodData {
    private int foodLevel = 20, tickTimer;
    private float saturationLevel = 5f, exhaustionLevel;

    /** getFoodLevel */ public int m_38702_() { return foodLevel; }
    /** setFoodLevel */ public void m_38705_(int v) { foodLevel = v; }
    /** getExhaustionLevel */ public float m_150380_() { return exhaustionLevel; }
    /** setExhaustion */ public void m_150378_(float v) { exhaustionLevel = v; }
    /** addExhaustion */ public void m_38703_(float v) { exhaustionLevel = Math.min(exhaustionLevel + v, 40f); }
    /** tick */
    public void m_38710_(Player player) {
        if (exhaustionLevel > 4f) {
            exhaustionLevel -= 4f;
            if (saturationLevel > 0) saturationLevel = Math.max(saturationLevel - 1f, 0f);
            else foodLevel = Math.max(foodLevel - 1, 0);
        }
        // This stub has no quick healing from saturation on a full bar and skips Minecraft's
        // difficulty and regeneration game-rule checks.
        if (foodLevel >= 18 && player.m_21223_() > 0 && player.m_21223_() < player.m_21233_()) {
            if (++tickTimer >= 80) { player.m_5634_(1f); m_38703_(6f); tickTimer = 0; }
        } else if (foodLevel <= 0) {
            // Starving always stops at 1 health here, whatever the difficulty.
            if (++tickTimer >= 80) { if (player.m_21223_() > 1f) player.m_6469_(player.m_269291_().starve(), 1f); tickTimer = 0; }
        } else tickTimer = 0;
    }
    /** readAdditionalSaveData */ public void m_38715_(CompoundTag tag) {
        if (!tag.m_128441_("foodLevel")) return;
        foodLevel = tag.m_128451_("foodLevel"); tickTimer = tag.m_128451_("foodTickTimer");
        saturationLevel = tag.m_128457_("foodSaturationLevel"); exhaustionLevel = tag.m_128457_("foodExhaustionLevel");
    }
    /** addAdditionalSaveData */ public void m_38719_(CompoundTag tag) {
        tag.m_128405_("foodLevel", foodLevel); tag.m_128405_("foodTickTimer", tickTimer);
        tag.m_128350_("foodSaturationLevel", saturationLevel); tag.m_128350_("foodExhaustionLevel", exhaustionLevel);
    }
}
