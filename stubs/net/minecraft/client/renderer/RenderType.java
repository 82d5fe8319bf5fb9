// Stand-in for Minecraft 1.21.1 (net.minecraft.client.renderer.RenderType).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final Map<ResourceLocation, RenderType> ENTITY_CUTOUT_NO_CULL = new HashMap<>();
    private static final RenderType GLINT = new RenderType("glint", ItemRenderer.ENCHANTED_GLINT_ITEM);
    private static final RenderType ENTITY_GLINT = new RenderType("entity_glint", ItemRenderer.ENCHANTED_GLINT_ENTITY);
    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    // One instance per texture, so a buffer source batches all draws of a texture together.
    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return ENTITY_CUTOUT_NO_CULL.computeIfAbsent(texture, t -> new RenderType("entity_cutout_no_cull", t));
    }

    public static RenderType glint() {
        return GLINT;
    }

    public static RenderType entityGlint() {
        return ENTITY_GLINT;
    }

    public VertexFormat format() {
        return DefaultVertexFormat.NEW_ENTITY;
    }

    public VertexFormat.Mode mode() {
        return VertexFormat.Mode.QUADS;
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}
