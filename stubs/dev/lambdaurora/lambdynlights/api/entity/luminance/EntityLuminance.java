// Stand-in for LambDynLights API: the light level of an entity.
package dev.lambdaurora.lambdynlights.api.entity.luminance;

import dev.lambdaurora.lambdynlights.api.item.ItemLightSourceManager;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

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

        // Not in the real API: lets the host list what was registered.
        public static Map<ResourceLocation, Type> registered() {
            return Collections.unmodifiableMap(REGISTRY);
        }
    }
}
