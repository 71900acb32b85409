// Stand-in for Minecraft's BufferUploader (host not available here): only the members this mod calls.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.Minecraft;

public class BufferUploader {
    /** drawWithShader: the "draw" records the vertices into the current frame. */
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        Minecraft.m_91087_().frame.vertices(buffer.name(), buffer.vertices());
    }
}
