// Stand-in for Minecraft's Camera (host not available here): only the members this mod calls.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

/** The main camera: placed at the local player's eyes, turned by their yaw and pitch. */
public class Camera {
    private Vec3 position = new Vec3(0, 0, 0);
    private final Quaternionf rotation = new Quaternionf();
    private float yaw, pitch;

    /**
     * Never detached; the game pulls a third-person camera back.
     */
    public void setup(Vec3 eyes, float yaw, float pitch) {
        this.position = eyes;
        this.yaw = yaw;
        this.pitch = pitch;
        rotation.rotationYXZ((float) Math.toRadians(-yaw), (float) Math.toRadians(pitch), 0.0f);
    }

    /** getPosition */
    public Vec3 m_90583_() { return position; }

    /** rotation */
    public Quaternionf m_253121_() { return rotation; }

    /** getYRot */
    public float m_90590_() { return yaw; }

    /** getXRot */
    public float m_90589_() { return pitch; }
}
