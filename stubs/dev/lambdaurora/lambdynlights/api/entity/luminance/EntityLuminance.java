// Stand-in for LambDynLights API: the light level of an entity.
package dev.lambdaurora.lambdynlights.api.entity.luminance;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.lambdaurora.lambdynlights.api.item.ItemLightSourceManager;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public interface EntityLuminance {
    int getLuminance(ItemLightSourceManager itemLightSourceManager, Entity entity);

    Type type();

    record Type(ResourceLocation id, EntityLuminance single) {
        private static final Map<ResourceLocation, Type> REGISTRY = new LinkedHashMap<>();

        public static Type registerSimple(ResourceLocation id, EntityLuminance single) {
            Type type = new Type(id, single);
            if (REGISTRY.putIfAbsent(id, type) != null) {
                throw new IllegalStateException("Entity luminance type " + id + " is already registered");
            }
            return type;
        }

        /**
         * Not in the real API: what LambDynLights does when it is loaded. Reads the light sources in
         * assets/<namespace>/dynamiclights/entity/*.json and gives the highest luminance of those whose match names
         * the entity's type, through the registered luminance type each one names.
         */
        public static int luminanceOf(Entity entity) {
            String entityType = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString();
            int luminance = 0;
            try {
                for (URL assets : Collections.list(Type.class.getClassLoader().getResources("assets"))) {
                    // Only folders on the class path are read, so assets packed inside jar files
                    // are skipped.
                    if (!assets.getProtocol().equals("file")) continue;
                    List<Path> sources;
                    try (Stream<Path> files = Files.walk(Path.of(assets.toURI()))) {
                        sources = files.filter(p -> p.getParent().endsWith("dynamiclights/entity") && p.toString().endsWith(".json")).toList();
                    }
                    for (Path source : sources) {
                        JsonObject json = JsonParser.parseString(Files.readString(source)).getAsJsonObject();
                        Type type = REGISTRY.get(ResourceLocation.parse(json.getAsJsonObject("luminance").get("type").getAsString()));
                        if (type != null && json.getAsJsonObject("match").get("type").getAsString().equals(entityType)) {
                            luminance = Math.max(luminance, type.single().getLuminance(new ItemLightSourceManager() {
                            }, entity));
                        }
                    }
                }
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException(e);
            }
            return luminance;
        }
    }
}
