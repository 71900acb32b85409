// Stand-in for Minecraft's AxeItem (host not available here): only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

public class AxeItem extends DiggerItem {
    /**
     * Using it on a block does nothing here; Minecraft's axe strips logs and scrapes copper.
     */
    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Properties p) { super(attackDamage, attackSpeed, tier, BlockTags.f_144280_, p); }
}
