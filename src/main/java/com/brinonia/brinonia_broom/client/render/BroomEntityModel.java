/*
 * Holds the baked broom mesh and draws it with no animation. createBodyLayer defines one part with
 * three boxes on a 64 by 64 texture. The baked root passed to the constructor is drawn unchanged
 * by renderToBuffer, so all positioning comes from the pose stack the caller sets up.
 */
package com.brinonia.brinonia_broom.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

// A broom along z (in pixels): the handle from z -8 to 18, the bristles back to z -18.
public class BroomEntityModel<T extends Entity> extends EntityModel<T> {

    /**
     * Key that pairs this model's layer definition with its baked parts.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("brinonia_broom", "broom"), "main");

    private final ModelPart root;

    public BroomEntityModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // The handle, then the binding ring and the brush at its back end.
        mesh.getRoot().addOrReplaceChild("broom", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-1, 1, -8, 2, 2, 26)
                .texOffs(32, 28).addBox(-2.5f, -0.5f, -9, 5, 5, 2)
                .texOffs(0, 28).addBox(-3, -1, -18, 6, 6, 10), PartPose.ZERO);
        // The handle's unwrapped box takes 56 by 28 texels from (0, 0), so the brush starts at row
        // 28 and the ring at column 32 beside it. None of them overlap.
        return LayerDefinition.create(mesh, 64, 64);
    }

    // BroomEntityRenderer turns the whole model.
    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        // Draws the part with the caller's light, overlay and colour; no pose is applied here.
        root.render(poseStack, buffer, packedLight, packedOverlay, color);
    }
}
