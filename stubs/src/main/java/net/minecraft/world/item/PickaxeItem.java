// Stand-in for Minecraft's PickaxeItem (host not available here): only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Properties p) { super(attackDamage, attackSpeed, tier, BlockTags.MINEABLE_WITH_PICKAXE, p); }
}
