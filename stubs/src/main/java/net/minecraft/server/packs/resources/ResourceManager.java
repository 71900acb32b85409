// Stand-in for Minecraft's ResourceManager (host not available here): only the members this mod calls.
package net.minecraft.server.packs.resources;

import net.minecraft.resources.ResourceLocation;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** Reads assets/<namespace>/<path> from the classpath. */
public class ResourceManager {
    /** open */
    public InputStream m_215595_(ResourceLocation id) throws IOException {
        String path = "assets/" + id.m_135827_() + "/" + id.m_135815_();
        // Only the classpath is searched; no resource packs are read.
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
        if (in == null) in = ResourceManager.class.getClassLoader().getResourceAsStream(path);
        if (in == null) throw new FileNotFoundException(id.toString());
        return in;
    }
}
