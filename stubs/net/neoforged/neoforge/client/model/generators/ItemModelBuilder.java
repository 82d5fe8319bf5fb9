// Stand-in for NeoForge 21.1: one item model's JSON.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public class ItemModelBuilder {
    final JsonObject json = new JsonObject();

    ItemModelBuilder(ResourceLocation parent) {
        json.addProperty("parent", parent.toString());
    }

    public ItemModelBuilder texture(String key, ResourceLocation texture) {
        if (!json.has("textures")) {
            json.add("textures", new JsonObject());
        }
        // Unchecked here; NeoForge throws for textures missing from known packs.
        json.getAsJsonObject("textures").addProperty(key, texture.toString());
        return this;
    }
}
