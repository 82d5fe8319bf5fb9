// Stand-in for Minecraft 1.21.1: en_us translations of every loaded mod.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.neoforged.fml.ModList;

public class Language {
    private static Language instance;
    private final Map<String, String> translations = new HashMap<>();

    public static Language getInstance() {
        if (instance == null) {
            Language language = new Language();
            ModList.get().forEachModContainer((id, container) -> language.load(id));
            instance = language;
        }
        return instance;
    }

    private void load(String namespace) {
        InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
        if (in == null) return;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            // Minecraft rewrites %d and %f placeholders in loaded strings to %s, while this stub
            // keeps them as written.
            JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> translations.put(e.getKey(), e.getValue().getAsString()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getOrDefault(String key) {
        return translations.getOrDefault(key, key);
    }
}
