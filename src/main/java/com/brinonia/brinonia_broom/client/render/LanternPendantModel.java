/*
 * Defines and draws a static lantern pendant. Its single part stacks a chain (y 0 to 24), a base
 * (y -4 to 0) and a body (y -18 to -4) end to end, on a 64 by 64 texture. renderToBuffer draws the
 * baked root unchanged, so placement comes only from the caller's pose stack.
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

// A lantern on a chain, laid out like MarisaPendantModel.
public class LanternPendantModel<T extends Entity> extends EntityModel<T> {

    /**
     * Key that pairs this model's layer definition with its baked parts.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("brinonia_broom", "lantern_pendant"), "main");

    private final ModelPart root;

    public LanternPendantModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // The chain, then the lantern's base and body.
        mesh.getRoot().addOrReplaceChild("pendant", CubeListBuilder.create()
                .texOffs(48, 0).addBox(-0.5f, 0, -0.5f, 1, 24, 1)
                .texOffs(0, 26).addBox(-4, -4, -4, 8, 4, 8)
                .texOffs(0, 0).addBox(-6, -18, -6, 12, 14, 12), PartPose.ZERO);
        // The body's unwrapped box takes 48 by 26 texels from (0, 0). The chain's 4 by 25 strip
        // therefore starts at column 48, and the base's 32 by 12 block at row 26.
        return LayerDefinition.create(mesh, 64, 64);
    }

    // BroomEntityRenderer turns the whole model.
    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        // Draws the part with the caller's light, overlay and colour.
        root.render(poseStack, buffer, packedLight, packedOverlay, color);
    }
}
