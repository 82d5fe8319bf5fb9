// Stand-in for Minecraft 1.21.1 (net.minecraft.client.renderer.ShaderInstance): a core shader read from its JSON and sources.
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
    private final VertexFormat vertexFormat;

    public ShaderInstance(ResourceProvider provider, ResourceLocation location, VertexFormat format) throws IOException {
        this.name = location.toString();
        this.vertexFormat = format;
        JsonObject json;
        try (Reader reader = open(provider, location.getNamespace(), location.getPath() + ".json")) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // Nothing is compiled here, but both programs must be there and hold code.
        for (String[] program : new String[][]{{"vertex", ".vsh"}, {"fragment", ".fsh"}}) {
            ResourceLocation id = ResourceLocation.parse(json.get(program[0]).getAsString());
            try (Reader reader = open(provider, id.getNamespace(), id.getPath() + program[1])) {
                if (reader.read() < 0) throw new IOException("Empty shader program " + id + program[1]);
            }
        }
    }

    private static Reader open(ResourceProvider provider, String namespace, String file) throws IOException {
        return provider.getResourceOrThrow(ResourceLocation.fromNamespaceAndPath(namespace, "shaders/core/" + file)).openAsReader();
    }

    public String getName() {
        return name;
    }

    public VertexFormat getVertexFormat() {
        return vertexFormat;
    }
}
