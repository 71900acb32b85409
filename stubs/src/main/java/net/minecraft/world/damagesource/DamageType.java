// Stand-in for Minecraft's DamageType (host not available here): only the members this mod calls.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.tags.TagKey;

/** A damage type: its message id, the damage-type tags it belongs to, and whether it passes invulnerability. */
public record DamageType(String msgId, Set<TagKey<DamageType>> tags, boolean bypassesInvulnerability) {
}
