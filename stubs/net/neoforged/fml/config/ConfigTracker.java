// Stand-in for FML (NeoForge 21.1): the registered configs and their TOML files.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.ParsingMode;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import java.nio.file.Path;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import net.neoforged.fml.ModContainer;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private final EnumMap<ModConfig.Type, Set<ModConfig>> configSets = new EnumMap<>(ModConfig.Type.class);

    public ModConfig registerConfig(ModConfig.Type type, IConfigSpec spec, ModContainer container) {
        ModConfig config = new ModConfig(type, spec, container);
        // Accepts a second config with the same file name; NeoForge's tracker rejects such a
        // conflict with an exception.
        configSets.computeIfAbsent(type, t -> new LinkedHashSet<>()).add(config);
        return config;
    }

    // Reads dir/<file> of each config of the type, written back corrected if it was missing or incorrect.
    public void loadConfigs(ModConfig.Type type, Path configBasePath) {
        for (ModConfig config : configSets.getOrDefault(type, Set.of())) {
            Path file = configBasePath.resolve(config.getFileName());
            CommentedConfig data = TomlFormat.newConfig(LinkedHashMap::new);
            new TomlParser().parse(file, data, ParsingMode.REPLACE, FileNotFoundAction.READ_NOTHING);
            if (!config.getSpec().isCorrect(data)) {
                config.getSpec().correct(data);
                configBasePath.toFile().mkdirs();
                new TomlWriter().write(data, file, WritingMode.REPLACE);
            }
            config.getSpec().acceptConfig(data);
        }
    }

    public EnumMap<ModConfig.Type, Set<ModConfig>> configSets() {
        return configSets;
    }
}
