// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.client.model.generators.ItemModelBuilder): one item model's JSON.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ItemModelBuilder {
    private final ResourceLocation parent;
    private final Map<String, String> textures = new LinkedHashMap<>();

    ItemModelBuilder(ResourceLocation parent) {
        this.parent = parent;
    }

    public ItemModelBuilder texture(String key, ResourceLocation texture) {
        textures.put(key, texture.toString());
        return this;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("parent", parent.toString());
        if (!textures.isEmpty()) {
            JsonObject texturesJson = new JsonObject();
            textures.forEach(texturesJson::addProperty);
            json.add("textures", texturesJson);
        }
        return json;
    }
}
