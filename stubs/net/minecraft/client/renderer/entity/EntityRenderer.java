// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Locale;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    // Records which entity was drawn and how.
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Draws no name tag, unlike Minecraft's, which renders one when shouldShowName allows.
        RenderSystem.RECORDED.add(String.format(Locale.ROOT, "entity %s#%d texture=%s yaw=%.1f partialTick=%.2f light=%x",
                entity.getClass().getSimpleName(), entity.getId(), getTextureLocation(entity), entityYaw, partialTick, packedLight));
    }

    public abstract ResourceLocation getTextureLocation(T entity);
}
