// Stand-in for Forge's ModConfig (host not available here): only the members this mod calls.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

/** A registered config: its type, spec, owning mod and file name (relative to config/). */
public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER;

        public String extension() { return name().toLowerCase(java.util.Locale.ROOT); }
    }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId, String fileName) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
        this.fileName = fileName;
    }

    public Type getType() { return type; }

    public ForgeConfigSpec getSpec() { return spec; }

    public String getFileName() { return fileName; }
}
