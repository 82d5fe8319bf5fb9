// Stand-in for Minecraft 1.21.1: a name and a texture.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds only a name, unlike Minecraft's, which carries shader, texture, blend and depth state.
 */
public class RenderType {
    // One instance per name and texture, so draws of a texture batch together.
    private static final Map<String, RenderType> TYPES = new HashMap<>();
    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    private static RenderType of(String name, ResourceLocation texture) {
        return TYPES.computeIfAbsent(name + "[" + texture + "]", RenderType::new);
    }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return of("entity_cutout_no_cull", texture);
    }

    public static RenderType glint() {
        return of("glint", ResourceLocation.withDefaultNamespace("textures/misc/enchanted_glint_item.png"));
    }

    public static RenderType entityGlint() {
        return of("entity_glint", ResourceLocation.withDefaultNamespace("textures/misc/enchanted_glint_entity.png"));
    }

    @Override
    public String toString() {
        return name;
    }
}
