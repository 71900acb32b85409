// Stand-in for Minecraft's MultiBufferSource (host not available here): only the members this mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.FrameRecord;

import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    /** One recording buffer per render type; ending a batch records its vertices into the frame. */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> builders = new LinkedHashMap<>();
        private final FrameRecord frame;

        public BufferSource(FrameRecord frame) { this.frame = frame; }

        /**
         * All types stay open; Minecraft's ends the last unfixed batch on a type switch.
         */
        @Override
        public VertexConsumer m_6299_(RenderType type) { return builders.computeIfAbsent(type, t -> new BufferBuilder(t.name)); }

        /** endBatch (one type) */
        public void m_109912_(RenderType type) {
            BufferBuilder b = builders.remove(type);
            if (b != null) frame.vertices(type.name, b.vertices);
        }

        /** endBatch (all) */
        public void m_109911_() { for (RenderType t : builders.keySet().toArray(new RenderType[0])) m_109912_(t); }
    }
}
