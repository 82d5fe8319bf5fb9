// Stand-in for Minecraft 1.21.1: a core shader read from its JSON and sources.
package net.minecraft.client.renderer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;
import java.io.Reader;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance {
    private final String name;

    // Nothing is compiled, but the programs must exist.
    public ShaderInstance(ResourceProvider provider, ResourceLocation location, VertexFormat format) throws IOException {
        this.name = location.toString();
        JsonObject json;
        try (Reader reader = open(provider, location, ".json")) {
            // Samplers, uniforms and imports in the JSON go unread here, where Minecraft loads
            // them.
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        open(provider, ResourceLocation.parse(json.get("vertex").getAsString()), ".vsh").close();
        open(provider, ResourceLocation.parse(json.get("fragment").getAsString()), ".fsh").close();
    }

    private static Reader open(ResourceProvider provider, ResourceLocation id, String extension) throws IOException {
        return provider.getResourceOrThrow(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "shaders/core/" + id.getPath() + extension)).openAsReader();
    }

    public String getName() {
        return name;
    }
}
