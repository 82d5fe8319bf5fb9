/*
 * Renders the broom item with the broom entity's own model, instead of a flat item model, for
 * every display context. The model is baked lazily on the first render call. Each call then pushes
 * a pose, applies a transform chosen by display context, draws the model through a buffer that
 * adds glint when the stack is foiled, and pops the pose. A dedicated case places the model for
 * the GUI, third person, first person right and left hand, ground, and item frames. Any other
 * context gets the same placement as FIXED.
 */
package com.brinonia.brinonia_broom.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class BroomItemRenderer extends BlockEntityWithoutLevelRenderer {

    // 设置贴图
    private static final ResourceLocation BROOM_TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "brinonia_broom", "textures/entity/broom.png");

    /**
     * Null until the first render, then reused for every later call.
     */
    private BroomEntityModel<?> model;

    public BroomItemRenderer() {
        super(Minecraft.getInstance().getBlockEntityRenderDispatcher(),
                Minecraft.getInstance().getEntityModels());

    }

    private void ensureModel() {
        if (model == null) {
            // Bakes from the same layer as the entity renderer, so the item and the entity always
            // share geometry.
            ModelPart root = Minecraft.getInstance().getEntityModels().bakeLayer(BroomEntityModel.LAYER_LOCATION);
            model = new BroomEntityModel<>(root);
        }
    }

    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext,
                             PoseStack poseStack, MultiBufferSource buffer,
                             int packedLight, int packedOverlay) {
        ensureModel();

        // The transform is pushed and popped around the draw, so the caller's pose stack is left
        // as it was.
        poseStack.pushPose();

        applyTransforms(poseStack, displayContext);

        // When stack.hasFoil() is true, the returned buffer also draws the enchantment glint on
        // the model.
        VertexConsumer vertexConsumer = ItemRenderer.getFoilBuffer(
                buffer,
                model.renderType(BROOM_TEXTURE),
                false,
                stack.hasFoil()
        );

        // packedOverlay is passed through from the caller, unlike the entity renderer, which
        // always uses no overlay.
        model.renderToBuffer(poseStack, vertexConsumer, packedLight, packedOverlay, 0xFFFFFFFF);

        poseStack.popPose();
    }

    private void applyTransforms(PoseStack poseStack, ItemDisplayContext context) {
        switch (context) {
            // Shrinks the model and tilts it 45° on two axes so it shows at an angle in inventory
            // slots.
            case GUI -> {
                poseStack.translate(0.5, 0.5, 0.0);
                poseStack.scale(0.5f, 0.5f, 0.5f);
                poseStack.mulPose(Axis.XN.rotationDegrees(45.0f));
                poseStack.mulPose(Axis.YN.rotationDegrees(45.0f));
            }
            // Both hands share one placement. The 90° turn about X lays the broom along the arm.
            case THIRD_PERSON_RIGHT_HAND, THIRD_PERSON_LEFT_HAND -> {
                poseStack.translate(0.5, 0.36, 0.4);
                poseStack.scale(0.8f, 0.8f, 0.8f);
                poseStack.mulPose(Axis.YP.rotationDegrees(180.0f));
                poseStack.mulPose(Axis.XN.rotationDegrees(90.0f));
            }
            // The right and left hands differ only in the X offset (1.0 against 0.0), which
            // mirrors the position across the hand.
            case FIRST_PERSON_RIGHT_HAND -> {
                poseStack.translate(1.0, -0.2, -0.5);
                poseStack.scale(1.0f, 1.0f, 1.0f);
                poseStack.mulPose(Axis.XN.rotationDegrees(120.0f));
                poseStack.mulPose(Axis.ZP.rotationDegrees(180.0f));
            }
            case FIRST_PERSON_LEFT_HAND -> {
                poseStack.translate(0.0, -0.2, -0.5);
                poseStack.scale(1.0f, 1.0f, 1.0f);
                poseStack.mulPose(Axis.XN.rotationDegrees(120.0f));
                poseStack.mulPose(Axis.ZP.rotationDegrees(180.0f));
            }
            case GROUND -> {
                poseStack.translate(0.5, 0.15, 0.5);
                poseStack.scale(0.5f, 0.5f, 0.5f);
            }
            case FIXED -> {
                poseStack.translate(0.5, 0.5, 0.0);
                poseStack.scale(0.4f, 0.4f, 0.4f);
            }
            // Covers the contexts not matched above with the FIXED placement.
            default -> {
                poseStack.translate(0.5, 0.5, 0.0);
                poseStack.scale(0.4f, 0.4f, 0.4f);
            }
        }
    }
}
