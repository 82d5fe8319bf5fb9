// Stand-in for Minecraft 1.21.1: ids to values and back, plus tags read from data JSON.
package net.minecraft.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        // Registries never freeze here, so entries can be added at any time; Minecraft rejects
        // registration into a frozen registry.
        if (registry.byId.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + registry.key.location());
        }
        registry.ids.put(value, id);
        return value;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public T get(ResourceLocation id) {
        return byId.get(id);
    }

    public ResourceLocation getKey(T value) {
        return ids.get(value);
    }

    public Set<ResourceLocation> keySet() {
        return byId.keySet();
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }

    /**
     * Reads data/<namespace>/tags/<registry>/<path>.json from the classpath the first time a tag is asked for.
     */
    public Optional<Set<T>> getTag(TagKey<T> tag) {
        if (!tags.containsKey(tag)) {
            String file = "data/" + tag.location().getNamespace() + "/tags/" + key.location().getPath() + "/" + tag.location().getPath() + ".json";
            InputStream in = Registry.class.getClassLoader().getResourceAsStream(file);
            Set<T> values = null;
            if (in != null) {
                values = new HashSet<>();
                try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    // Only plain ids are read and unknown ones are skipped: Minecraft also accepts
                    // #tag references and {id, required} entries, and merges the same tag file
                    // from every pack.
                    for (JsonElement e : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                        T value = get(ResourceLocation.parse(e.getAsString()));
                        if (value != null) values.add(value);
                    }
                } catch (java.io.IOException ex) {
                    throw new IllegalStateException("Cannot read " + file, ex);
                }
            }
            tags.put(tag, values);
        }
        return Optional.ofNullable(tags.get(tag));
    }
}
