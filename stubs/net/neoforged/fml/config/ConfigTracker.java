// Stand-in for FML (NeoForge 21.1) (net.neoforged.fml.config.ConfigTracker): the registered configs and their TOML files.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.ParsingMode;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import net.neoforged.fml.ModContainer;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private final EnumMap<ModConfig.Type, Set<ModConfig>> configSets = new EnumMap<>(ModConfig.Type.class);

    private ConfigTracker() {
        for (ModConfig.Type type : ModConfig.Type.values()) {
            configSets.put(type, new LinkedHashSet<>());
        }
    }

    public ModConfig registerConfig(ModConfig.Type type, IConfigSpec spec, ModContainer container) {
        ModConfig config = new ModConfig(type, spec, container);
        configSets.get(type).add(config);
        return config;
    }

    // Reads dir/<file> for each config of the type; a missing file, or one with missing or
    // out-of-range values, is corrected through the spec and written back.
    public void loadConfigs(ModConfig.Type type, Path configBasePath) {
        for (ModConfig config : configSets.get(type)) {
            Path file = configBasePath.resolve(config.getFileName());
            boolean exists = Files.exists(file);
            CommentedConfig data = TomlFormat.newConfig(LinkedHashMap::new);
            if (exists) {
                new TomlParser().parse(file, data, ParsingMode.REPLACE, FileNotFoundAction.THROW_ERROR);
            }
            if (!exists || !config.getSpec().isCorrect(data)) {
                config.getSpec().correct(data);
                try {
                    Files.createDirectories(configBasePath);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                new TomlWriter().write(data, file, WritingMode.REPLACE);
            }
            config.getSpec().acceptConfig(data);
        }
    }

    public EnumMap<ModConfig.Type, Set<ModConfig>> configSets() {
        return configSets;
    }
}
