/*
 * Declares every option the mod reads at runtime and bundles them into one Forge config spec. A
 * single builder in the static block walks through named sections, opening each with push and
 * closing it with pop. Each define or defineInRange call registers a key with its default, and for
 * numbers an allowed range, and returns a typed handle stored in a final field. The shown tick
 * handlers read values through those handles' get(), for example ALLOW_FLIGHT, NO_HUNGER and
 * NIGHT_VISION. build() runs last, after every section is closed, and freezes the layout into
 * SPEC.
 */
package com.soldelia.victimpowers;

import net.minecraftforge.common.ForgeConfigSpec;

/** Configuration spec for the mod's powers and tools. */
public class Config {

    /**
     * Assigned only at the end of the static block, so it describes exactly the keys defined above
     * it; any new option must be defined before the build call to appear in it.
     */
    public static final ForgeConfigSpec SPEC;

    // ---- Grab ----
    public static final ForgeConfigSpec.DoubleValue GRAB_RANGE;
    /**
     * The three hold-distance options default to 4, 2 and 32. Each range is checked only against
     * its own key, so nothing here keeps min at or below default at or below max. A user could set
     * holdDistanceMin to 100 and holdDistanceMax to 10, and both would be accepted.
     */
    public static final ForgeConfigSpec.DoubleValue HOLD_DISTANCE_DEFAULT;
    public static final ForgeConfigSpec.DoubleValue HOLD_DISTANCE_MIN;
    public static final ForgeConfigSpec.DoubleValue HOLD_DISTANCE_MAX;
    public static final ForgeConfigSpec.DoubleValue THROW_POWER;
    public static final ForgeConfigSpec.BooleanValue CAN_GRAB_PLAYERS;
    public static final ForgeConfigSpec.BooleanValue ALLOW_DELETE_FROM_EXISTENCE;

    // ---- Power toggles ----
    public static final ForgeConfigSpec.BooleanValue ALLOW_FLIGHT;
    public static final ForgeConfigSpec.BooleanValue ALLOW_TELEPORT;
    public static final ForgeConfigSpec.BooleanValue ALLOW_MOB_EDITING;
    public static final ForgeConfigSpec.BooleanValue ALLOW_HACKER_CHEATS;
    public static final ForgeConfigSpec.BooleanValue ALLOW_ERASER;

    // ---- Eraser ----
    public static final ForgeConfigSpec.DoubleValue ERASER_REACH;
    public static final ForgeConfigSpec.DoubleValue ERASER_MAX_RADIUS;
    public static final ForgeConfigSpec.BooleanValue ERASER_DROPS;
    public static final ForgeConfigSpec.BooleanValue ERASER_BREAKS_UNBREAKABLE;

    // ---- Survival ----
    public static final ForgeConfigSpec.BooleanValue NO_HUNGER;
    public static final ForgeConfigSpec.BooleanValue NIGHT_VISION;

    // ---- Hacker tools ----
    public static final ForgeConfigSpec.BooleanValue ALLOW_SWORD;
    public static final ForgeConfigSpec.BooleanValue ALLOW_PICKAXE;
    public static final ForgeConfigSpec.BooleanValue ALLOW_AXE;
    public static final ForgeConfigSpec.BooleanValue AXE_DROPS;
    public static final ForgeConfigSpec.DoubleValue SWORD_BULLET_DAMAGE;
    public static final ForgeConfigSpec.IntValue SWORD_MAX_BULLETS;
    public static final ForgeConfigSpec.DoubleValue SWORD_BULLET_RANGE;

    // ---- Fighter clones ----
    public static final ForgeConfigSpec.BooleanValue ALLOW_CLONES;
    public static final ForgeConfigSpec.IntValue CLONE_MAX;
    public static final ForgeConfigSpec.DoubleValue CLONE_HEALTH;
    public static final ForgeConfigSpec.DoubleValue CLONE_DAMAGE;

    // ---- Shield ----
    public static final ForgeConfigSpec.BooleanValue ALLOW_SHIELD;

    // ---- Visual ----
    public static final ForgeConfigSpec.BooleanValue BODY_GLOW;

    // ---- Pause ----
    public static final ForgeConfigSpec.BooleanValue ALLOW_PAUSE;

    static {
        // One builder is shared by every section. Keys it defines while a section is pushed are
        // nested under that section's name.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // The comment attaches to the section, and push opens grab, so the first key ends up at
        // grab.grabRange in the config file. Each push needs its matching pop before the next
        // section, or later keys nest inside this one.
        b.comment("Telekinetic grab settings").push("grab");
        // Arguments are key, default, min, max. Here the default is 24.0 and accepted values lie
        // from 1.0 to 128.0, so a stored 200.0 falls outside the range.
        GRAB_RANGE = b.comment("Maximum distance (in blocks) at which you can target and grab a mob.")
                .defineInRange("grabRange", 24.0, 1.0, 128.0);
        HOLD_DISTANCE_DEFAULT = b.comment("How far in front of you a freshly grabbed mob floats.")
                .defineInRange("holdDistanceDefault", 4.0, 1.0, 128.0);
        HOLD_DISTANCE_MIN = b.comment("Closest you can pull a held mob by scrolling.")
                .defineInRange("holdDistanceMin", 2.0, 0.5, 128.0);
        // Its range reaches 256 while grabRange stops at 128. The clamp to grabRange that the
        // user-facing text promises is not applied by anything in this spec.
        HOLD_DISTANCE_MAX = b.comment("Farthest you can push a held mob by scrolling (also clamped to grabRange).")
                .defineInRange("holdDistanceMax", 32.0, 1.0, 256.0);
        THROW_POWER = b.comment("Launch velocity applied when you sprint while releasing (throw a held mob).")
                .defineInRange("throwPower", 2.5, 0.0, 10.0);
        // define with a boolean default gives a BooleanValue with no range, only true or false.
        CAN_GRAB_PLAYERS = b.comment("Allow grabbing other players. Can look jittery because clients control their own movement.")
                .define("canGrabPlayers", false);
        ALLOW_DELETE_FROM_EXISTENCE = b.comment("While holding a mob, the pause key (V) shrinks it into nothing and deletes it (no drops).")
                .define("allowDeleteFromExistence", true);
        b.pop();

        b.comment("Passive flight power").push("flight");
        ALLOW_FLIGHT = b.comment("Let players always fly, like creative (double-tap jump). Given automatically on joining.")
                .define("allowFlight", true);
        b.pop();

        b.comment("Teleport power").push("teleport");
        ALLOW_TELEPORT = b.comment("Enable the teleport power: type coordinates and jump there (pick it on the power wheel with R, use it with G).")
                .define("allowTeleport", true);
        b.pop();

        b.comment("Hacker Cheats terminal").push("cheats");
        // Passing several strings to comment writes them as separate comment lines above the key
        // in the generated file.
        ALLOW_HACKER_CHEATS = b.comment("Enable the Hacker Cheats terminal, where you can type any command even with cheats off.",
                        "Only the owner (singleplayer/LAN host, or a level-4 operator on a server) can use it or the /hacker commands.")
                .define("allowHackerCheats", true);
        b.pop();

        b.comment("Mob scanning / file editing").push("scan");
        ALLOW_MOB_EDITING = b.comment("Allow toggling a scanned mob's abilities (AI, gravity, etc.) and deleting it from its file.")
                .define("allowMobEditing", true);
        b.pop();

        b.comment("Block eraser tool").push("eraser");
        ALLOW_ERASER = b.comment("Enable the eraser tool (pick it on the power wheel with R, use it with G).")
                .define("allowEraser", true);
        ERASER_REACH = b.comment("How far away (in blocks) the eraser can reach.")
                .defineInRange("eraserReach", 16.0, 1.0, 64.0);
        ERASER_MAX_RADIUS = b.comment("Maximum eraser radius (the sphere of blocks removed around the aim point).")
                .defineInRange("eraserMaxRadius", 4.0, 1.0, 16.0);
        ERASER_DROPS = b.comment("Whether erased blocks drop items so you can pick them up. False = a clean erase.")
                .define("eraserDrops", true);
        ERASER_BREAKS_UNBREAKABLE = b.comment("Whether the eraser can remove normally-unbreakable blocks like bedrock.")
                .define("eraserBreaksUnbreakable", false);
        b.pop();

        b.comment("Survival tweaks").push("survival");
        NO_HUNGER = b.comment("Never lose hunger - your food bar stays full.").define("noHunger", true);
        NIGHT_VISION = b.comment("Always have night vision.").define("nightVision", true);
        b.pop();

        b.comment("Hacker sword").push("sword");
        ALLOW_SWORD = b.comment("Allow summoning the hacker sword (from the Summon row on the power wheel, R).")
                .define("allowSword", true);
        // The stored key is bulletDamage under the sword section, not the field name, so its path
        // is sword.bulletDamage. Renaming the key string would leave any value already saved under
        // the old name unread, and the default would apply.
        SWORD_BULLET_DAMAGE = b.comment("Damage per bullet fired by holding right-click.")
                .defineInRange("bulletDamage", 5.0, 0.0, 100.0);
        // An integer range, so SWORD_MAX_BULLETS is an IntValue. The default of 20 lies inside 1
        // to 256.
        SWORD_MAX_BULLETS = b.comment("Maximum bullets fired per held burst.")
                .defineInRange("maxBullets", 20, 1, 256);
        SWORD_BULLET_RANGE = b.comment("Bullet range, in blocks.")
                .defineInRange("bulletRange", 48.0, 4.0, 256.0);
        b.pop();

        b.comment("Hacker pickaxe").push("pickaxe");
        ALLOW_PICKAXE = b.comment("Allow summoning the hacker pickaxe (from the Summon row on the power wheel, R). It mines any block in one hit.")
                .define("allowPickaxe", true);
        b.pop();

        b.comment("Hacker axe").push("axe");
        ALLOW_AXE = b.comment("Allow summoning the hacker axe (from the Summon row on the power wheel, R). Breaking a tree's log",
                        "with it deletes the whole tree; sneak to break just one block.")
                .define("allowAxe", true);
        AXE_DROPS = b.comment("Whether a deleted tree drops its wood, saplings and apples where you chopped. False = it just vanishes.")
                .define("axeDrops", true);
        b.pop();

        b.comment("Fighter clones").push("clones");
        ALLOW_CLONES = b.comment("Allow summoning fighter clones (pick it on the power wheel with R, use it with G).")
                .define("allowClones", true);
        // Comment, key and range are chained on one line, but the result is the same IntValue
        // handle, with a default of 25 and bounds 1 to 200.
        CLONE_MAX = b.comment("Maximum clones a player can have at once.").defineInRange("maxClones", 25, 1, 200);
        // The value is a double from 1.0 to 1024.0 with a default of 100.0. Integer-looking input
        // still goes through a DoubleValue.
        CLONE_HEALTH = b.comment("Clone max health.").defineInRange("cloneHealth", 100.0, 1.0, 1024.0);
        CLONE_DAMAGE = b.comment("Clone melee attack damage.").defineInRange("cloneDamage", 10.0, 0.0, 100.0);
        b.pop();

        b.comment("Wireframe shield").push("shield");
        ALLOW_SHIELD = b.comment("Allow toggling the wireframe shield that blocks attacks (pick it on the power wheel with R, use it with G).")
                .define("allowShield", true);
        b.pop();

        b.comment("Visual").push("visual");
        BODY_GLOW = b.comment("Show a glowing cyan aura on players who carry the powers (cosmetic).")
                .define("bodyGlow", true);
        b.pop();

        b.comment("Pause power").push("pause");
        // This is the last section. The pop on the next line returns the builder to the root so
        // that build() sees balanced sections.
        ALLOW_PAUSE = b.comment("Allow pausing/unpausing mobs (default V).").define("allowPause", true);
        b.pop();

        // Called once, after every section has been popped. Every final handle field has already
        // been assigned by this point, as static final fields must be before the static block
        // ends.
        SPEC = b.build();
    }

    /**
     * A private constructor, since the class only holds static handles and SPEC and is never
     * instantiated.
     */
    private Config() {}
}
