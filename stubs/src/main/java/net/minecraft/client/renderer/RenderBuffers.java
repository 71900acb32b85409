// Stand-in for Minecraft's RenderBuffers (host not available here): only the members this mod calls.
package net.minecraft.client.renderer;

import net.minecraft.client.FrameRecord;

public class RenderBuffers {
    private final MultiBufferSource.BufferSource bufferSource;

    public RenderBuffers(FrameRecord frame) { this.bufferSource = new MultiBufferSource.BufferSource(frame); }

    /** bufferSource */
    public MultiBufferSource.BufferSource m_110104_() { return bufferSource; }
}
