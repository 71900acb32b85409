/*
 * Carries a snapshot of one mob across the network: identity, two game-time stamps, position,
 * health, six booleans, and lists of attributes, goals and abilities. write puts every field into
 * a FriendlyByteBuf and read rebuilds the object in the same order, with each list prefixed by its
 * size. The two must stay in lockstep: adding, removing or reordering a field in one but not the
 * other shifts every later read. The nested classes are plain holders whose editable field is left
 * mutable.
 */
package com.soldelia.victimpowers.scan;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;

public class MobScanData {

    /**
     * Numbered 0 to 4 in the same order as ai, gravity, invulnerable, silent and glowing, which
     * follow hasAi in the byte stream.
     */
    public static final byte FLAG_AI           = 0;
    public static final byte FLAG_GRAVITY      = 1;
    public static final byte FLAG_INVULNERABLE = 2;
    public static final byte FLAG_SILENT       = 3;
    public static final byte FLAG_GLOWING      = 4;

    public final int entityId;
    public final String typeId;
    public final String name;
    /**
     * Sent as a string, not as a UUID.
     */
    public final String uuid;
    /**
     * Both stamps are sent so a receiver can take their difference, for example 25000 - 1000 =
     * 24000.
     */
    public final long birthGameTime;
    public final long currentGameTime;
    public final double x, y, z;
    public final float health, maxHealth;
    public final boolean hasAi, ai, gravity, invulnerable, silent, glowing;
    public final List<AttrInfo> attributes;
    public final List<GoalInfo> goals;
    public final List<AbilityInfo> abilities;

    public static final class AttrInfo {
        public final String id;
        /**
         * Only value is mutable, so an attribute can be edited in place while its default and
         * bounds stay fixed.
         */
        public double value;
        public final double def, min, max;
        public AttrInfo(String id, double value, double def, double min, double max) {
            this.id = id; this.value = value; this.def = def; this.min = min; this.max = max;
        }
    }

    public static final class GoalInfo {
        public final String name;
        public final int priority;
        /**
         * enabled can be changed on a received copy; running stays as reported.
         */
        public boolean enabled;
        public final boolean running;
        public GoalInfo(String name, int priority, boolean enabled, boolean running) {
            this.name = name; this.priority = priority; this.enabled = enabled; this.running = running;
        }
    }

    /** A per-mob ability that can be toggled, with an id and a display label. */
    public static final class AbilityInfo {
        public final String id;
        public final String label;
        public boolean enabled;
        public AbilityInfo(String id, String label, boolean enabled) {
            this.id = id; this.label = label; this.enabled = enabled;
        }
    }

    public MobScanData(int entityId, String typeId, String name, String uuid,
                       long birthGameTime, long currentGameTime,
                       double x, double y, double z,
                       float health, float maxHealth,
                       boolean hasAi, boolean ai, boolean gravity,
                       boolean invulnerable, boolean silent, boolean glowing,
                       List<AttrInfo> attributes, List<GoalInfo> goals,
                       List<AbilityInfo> abilities) {
        this.entityId = entityId;
        this.typeId = typeId;
        this.name = name;
        this.uuid = uuid;
        this.birthGameTime = birthGameTime;
        this.currentGameTime = currentGameTime;
        this.x = x; this.y = y; this.z = z;
        this.health = health; this.maxHealth = maxHealth;
        this.hasAi = hasAi;
        this.ai = ai; this.gravity = gravity;
        this.invulnerable = invulnerable; this.silent = silent; this.glowing = glowing;
        // The lists are stored as passed, not copied, so later changes by the caller show through;
        // write calls size() on each.
        this.attributes = attributes;
        this.goals = goals;
        this.abilities = abilities;
    }

    /**
     * Fixed order: scalars first, then attributes, goals and abilities, each preceded by its
     * count.
     */
    public void write(FriendlyByteBuf buf) {
        buf.m_130130_(entityId);
        buf.m_130070_(typeId);
        buf.m_130070_(name);
        buf.m_130070_(uuid);
        buf.writeLong(birthGameTime);
        buf.writeLong(currentGameTime);
        buf.writeDouble(x); buf.writeDouble(y); buf.writeDouble(z);
        buf.writeFloat(health); buf.writeFloat(maxHealth);
        buf.writeBoolean(hasAi);
        buf.writeBoolean(ai); buf.writeBoolean(gravity);
        buf.writeBoolean(invulnerable); buf.writeBoolean(silent); buf.writeBoolean(glowing);
        // read relies on this count to know how many entries follow; an empty list writes just a
        // zero.
        buf.m_130130_(attributes.size());
        for (AttrInfo a : attributes) { buf.m_130070_(a.id); buf.writeDouble(a.value); buf.writeDouble(a.def); buf.writeDouble(a.min); buf.writeDouble(a.max); }
        buf.m_130130_(goals.size());
        for (GoalInfo g : goals) { buf.m_130070_(g.name); buf.m_130130_(g.priority); buf.writeBoolean(g.enabled); buf.writeBoolean(g.running); }
        buf.m_130130_(abilities.size());
        for (AbilityInfo a : abilities) { buf.m_130070_(a.id); buf.m_130070_(a.label); buf.writeBoolean(a.enabled); }
    }

    public static MobScanData read(FriendlyByteBuf buf) {
        int entityId = buf.m_130242_();
        String typeId = buf.m_130277_();
        String name = buf.m_130277_();
        String uuid = buf.m_130277_();
        long birth = buf.readLong();
        long current = buf.readLong();
        double x = buf.readDouble(), y = buf.readDouble(), z = buf.readDouble();
        float health = buf.readFloat(), maxHealth = buf.readFloat();
        boolean hasAi = buf.readBoolean();
        boolean ai = buf.readBoolean(), gravity = buf.readBoolean();
        boolean invulnerable = buf.readBoolean(), silent = buf.readBoolean(), glowing = buf.readBoolean();
        int attrCount = buf.m_130242_();
        // Sized by the received count; a count of 0 yields an empty list and skips the loop.
        List<AttrInfo> attrs = new ArrayList<>(attrCount);
        // Java evaluates arguments left to right, so the string and four doubles land in id,
        // value, def, min and max, matching write.
        for (int i = 0; i < attrCount; i++) attrs.add(new AttrInfo(buf.m_130277_(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble()));
        int goalCount = buf.m_130242_();
        List<GoalInfo> goals = new ArrayList<>(goalCount);
        // Same left-to-right reading: name, priority, then enabled before running, as written.
        for (int i = 0; i < goalCount; i++) goals.add(new GoalInfo(buf.m_130277_(), buf.m_130242_(), buf.readBoolean(), buf.readBoolean()));
        int abilityCount = buf.m_130242_();
        List<AbilityInfo> abilities = new ArrayList<>(abilityCount);
        // The first string read is the id and the second the label, matching write.
        for (int i = 0; i < abilityCount; i++) abilities.add(new AbilityInfo(buf.m_130277_(), buf.m_130277_(), buf.readBoolean()));
        return new MobScanData(entityId, typeId, name, uuid, birth, current, x, y, z, health, maxHealth, hasAi, ai, gravity, invulnerable, silent, glowing, attrs, goals, abilities);
    }
}
