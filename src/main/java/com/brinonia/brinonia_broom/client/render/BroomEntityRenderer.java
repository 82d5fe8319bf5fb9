/*
 * Draws a mounted broom entity and, if one is present, the pendant in its first container slot.
 * The broom model is rotated by interpolated yaw, pitch and roll and is raised or lowered by an
 * interpolated swing offset. The pendant is drawn at a quarter scale inside that pose. Its anchor
 * moves with the tilted broom, but it cancels the broom's roll and pitch and applies its own swing
 * angles, so it hangs on its own. The pendant item chooses the model and the texture.
 */
package com.brinonia.brinonia_broom.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.brinonia.brinonia_broom.ModItems;
import com.brinonia.brinonia_broom.entity.BroomEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class BroomEntityRenderer extends EntityRenderer<BroomEntity> {

    /**
     * Each model is baked once from its layer in the constructor and reused for every entity
     * drawn.
     */
    private final BroomEntityModel<BroomEntity> model;
    private final MarisaPendantModel<BroomEntity> marisaPendant;
    private final LanternPendantModel<BroomEntity> lanternPendant;

    public BroomEntityRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.model = new BroomEntityModel<>(ctx.bakeLayer(BroomEntityModel.LAYER_LOCATION));
        this.marisaPendant = new MarisaPendantModel<>(ctx.bakeLayer(MarisaPendantModel.LAYER_LOCATION));
        this.lanternPendant = new LanternPendantModel<>(ctx.bakeLayer(LanternPendantModel.LAYER_LOCATION));
    }

    @Override
    public void render(@NotNull BroomEntity entity, float entityYaw, float partialTicks,
                       @NotNull PoseStack poseStack, @NotNull MultiBufferSource bufferSource, int packedLight) {
        // Every push below is matched by a pop, so the base render at the end sees an
        // untransformed stack.
        poseStack.pushPose();


        float yaw = Mth.rotLerp(partialTicks, entity.yRotO, entity.getYRot());
        // Yaw is negated to fit the model's rotation direction. Rotations are applied as yaw, then
        // pitch, then roll, and the pendant block below relies on this order.
        poseStack.mulPose(Axis.YP.rotationDegrees(-yaw));

        float pitch = Mth.rotLerp(partialTicks, entity.xRotO, entity.getXRot());
        poseStack.mulPose(Axis.XP.rotationDegrees(pitch));

        float roll = Mth.rotLerp(partialTicks, entity.zRotO, entity.getZRot());
        poseStack.mulPose(Axis.ZP.rotationDegrees(roll));

        // Vertical bob, taken from the previous and current tick values so it moves smoothly
        // between ticks.
        double swing = Mth.lerp(partialTicks, entity.swingOffsetO, entity.swingOffset);
        poseStack.translate(0, swing, 0);

        VertexConsumer vertexConsumer = bufferSource.getBuffer(model.renderType(this.getTextureLocation(entity)));
        model.renderToBuffer(poseStack, vertexConsumer, packedLight, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);

        // Slot 0 holds the pendant. An empty stack skips the pendant entirely.
        ItemStack pendant = entity.getContainerItem(0);
        if (!pendant.isEmpty()) {
            poseStack.pushPose();
            // After this scale, translations are in quarter-size units. The offset (0, −1, 4.2)
            // therefore sits 0.25 below and 1.05 ahead of the broom's origin.
            poseStack.scale(0.25f, 0.25f, 0.25f);

            // ty is 1.5, the height of the pivot the pendant swings around. It is added here and
            // removed after the rotations.
            double ty = 6.0 / 4d;
            poseStack.translate(PENDANT_OFFSET.x(), PENDANT_OFFSET.y() + ty, PENDANT_OFFSET.z());

            // Applies roll and then pitch in reverse to cancel the broom's tilt. The pendant then
            // keeps only the yaw, while its anchor still follows the tilted broom.
            poseStack.mulPose(Axis.ZN.rotationDegrees(roll));
            poseStack.mulPose(Axis.XN.rotationDegrees(pitch));

            float pendantPitch = Mth.rotLerp(partialTicks, entity.pendantPitchO, entity.pendantPitch);
            poseStack.mulPose(Axis.XP.rotationDegrees(pendantPitch));

            float pendantRoll = Mth.rotLerp(partialTicks, entity.pendantRollO, entity.pendantRoll);
            poseStack.mulPose(Axis.ZP.rotationDegrees(pendantRoll));

            poseStack.translate(0, -ty, 0);

            // Only the marisa pendant, a lantern or a soul lantern draw anything. Any other item
            // in the slot renders nothing. The two lanterns share one model and differ only in
            // texture.
            if (pendant.is(ModItems.MARISA_PENDANT_ITEM)) {
                VertexConsumer pendantVertexConsumer = bufferSource.getBuffer(marisaPendant.renderType(ResourceLocation.fromNamespaceAndPath(
                        "brinonia_broom", "textures/entity/marisa.png")));
                marisaPendant.renderToBuffer(poseStack, pendantVertexConsumer, packedLight, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
            } else if (pendant.is(Items.LANTERN)) {
                VertexConsumer pendantVertexConsumer = bufferSource.getBuffer(lanternPendant.renderType(ResourceLocation.fromNamespaceAndPath(
                        "brinonia_broom", "textures/entity/lantern.png")));
                lanternPendant.renderToBuffer(poseStack, pendantVertexConsumer, packedLight, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
            } else if (pendant.is(Items.SOUL_LANTERN)) {
                VertexConsumer pendantVertexConsumer = bufferSource.getBuffer(lanternPendant.renderType(ResourceLocation.fromNamespaceAndPath(
                        "brinonia_broom", "textures/entity/soul_lantern.png")));
                lanternPendant.renderToBuffer(poseStack, pendantVertexConsumer, packedLight, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
            }

            poseStack.popPose();
        }


        // Popped before the base render, so anything the base class draws is not rotated with the
        // broom.
        poseStack.popPose();
        super.render(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    public static final Vec3 PENDANT_OFFSET = new Vec3(0, -1, 4.2);
    /**
     * Works out to sqrt(0² + 1² + 4.2²) / 4 ≈ 4.317 / 4 ≈ 1.08 blocks. Dividing by 4 mirrors the
     * 0.25 scale that the offset is applied under.
     */
    public static final double PENDANT_DISTANCE = PENDANT_OFFSET.length() / 4d;

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull BroomEntity entity) {
        return ResourceLocation.fromNamespaceAndPath("brinonia_broom", "textures/entity/broom.png");
    }
}
