// Stand-in for FML (NeoForge 21.1): one config file of one mod.
package net.neoforged.fml.config;

import java.util.Locale;

import net.neoforged.fml.ModContainer;

public final class ModConfig {
    private final IConfigSpec spec;
    private final String modId;
    private final String fileName;

    ModConfig(Type type, IConfigSpec spec, ModContainer container) {
        this.spec = spec;
        this.modId = container.getModId();
        this.fileName = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    public IConfigSpec getSpec() {
        return spec;
    }

    public String getModId() {
        return modId;
    }

    public String getFileName() {
        return fileName;
    }

    public enum Type {
        COMMON, CLIENT, SERVER, STARTUP
    }
}
