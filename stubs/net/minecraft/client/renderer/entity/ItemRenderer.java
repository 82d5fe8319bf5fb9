// Stand-in for Minecraft 1.21.1 (net.minecraft.client.renderer.entity.ItemRenderer).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexMultiConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class ItemRenderer {
    public static final ResourceLocation ENCHANTED_GLINT_ENTITY = ResourceLocation.withDefaultNamespace("textures/misc/enchanted_glint_entity.png");
    public static final ResourceLocation ENCHANTED_GLINT_ITEM = ResourceLocation.withDefaultNamespace("textures/misc/enchanted_glint_item.png");
    private BlockEntityWithoutLevelRenderer blockEntityRenderer;

    // With a glint, every vertex goes to the glint buffer as well as to the item's own.
    public static VertexConsumer getFoilBuffer(MultiBufferSource bufferSource, RenderType renderType, boolean isItem, boolean glint) {
        VertexConsumer base = bufferSource.getBuffer(renderType);
        return glint ? VertexMultiConsumer.create(bufferSource.getBuffer(isItem ? RenderType.glint() : RenderType.entityGlint()), base) : base;
    }

    public BlockEntityWithoutLevelRenderer getBlockEntityRenderer() {
        if (blockEntityRenderer == null) {
            Minecraft mc = Minecraft.getInstance();
            blockEntityRenderer = new BlockEntityWithoutLevelRenderer(mc.getBlockEntityRenderDispatcher(), mc.getEntityModels());
        }
        return blockEntityRenderer;
    }
}
