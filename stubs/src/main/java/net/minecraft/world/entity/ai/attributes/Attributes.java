// Stand-in for Minecraft's Attributes (host not available here): only the members this mod calls.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Attributes {
    /** MAX_HEALTH */ public static final Attribute f_22276_ = reg("generic.max_health", 20, 1, 1024);
    /** FOLLOW_RANGE */ public static final Attribute f_22277_ = reg("generic.follow_range", 32, 0, 2048);
    /** KNOCKBACK_RESISTANCE */ public static final Attribute f_22278_ = reg("generic.knockback_resistance", 0, 0, 1);
    /** MOVEMENT_SPEED */ public static final Attribute f_22279_ = reg("generic.movement_speed", 0.7, 0, 1024);
    /** ATTACK_DAMAGE */ public static final Attribute f_22281_ = reg("generic.attack_damage", 2, 0, 2048);
    public static final Attribute ATTACK_DAMAGE = f_22281_;
    /** ATTACK_KNOCKBACK */ public static final Attribute f_22282_ = reg("generic.attack_knockback", 0, 0, 5);
    /** ATTACK_SPEED */ public static final Attribute f_22283_ = reg("generic.attack_speed", 4, 0, 1024);
    /** ARMOR */ public static final Attribute f_22284_ = reg("generic.armor", 0, 0, 30);
    /** ARMOR_TOUGHNESS */ public static final Attribute f_22285_ = reg("generic.armor_toughness", 0, 0, 20);

    private static Attribute reg(String id, double def, double min, double max) {
        // None of these is marked syncable, unlike Minecraft, where several attributes are sent to
        // clients.
        Attribute a = new RangedAttribute("attribute.name." + id, def, min, max);
        ForgeRegistries.ATTRIBUTES.register(ResourceLocation.fromNamespaceAndPath("minecraft", id), a);
        return a;
    }
}
