// Stand-in for Minecraft's CubeDeformation (host not available here): only the members this mod calls.
package net.minecraft.client.model.geom.builders;

/** How much a box grows on every side, in pixels. */
public class CubeDeformation {
    /** NONE */
    public static final CubeDeformation f_171458_ = new CubeDeformation(0);
    final float grow;

    public CubeDeformation(float grow) { this.grow = grow; }

    /** extend */
    public CubeDeformation m_171469_(float more) { return new CubeDeformation(grow + more); }
}
