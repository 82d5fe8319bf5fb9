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
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

/**
 * A broom along z, in pixels: the handle runs from z -8 to 18 around y 2, where the pendant
 * hangs, and the bristles reach back to z -18, behind the rider.
 */
public class BroomEntityModel<T extends Entity> extends EntityModel<T> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("brinonia_broom", "broom"), "main");

    private final ModelPart root;

    public BroomEntityModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("handle", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-1, 1, -8, 2, 2, 26), PartPose.ZERO);
        // Relative to the handle's back end: the binding ring and the brush behind it.
        root.addOrReplaceChild("bristles", CubeListBuilder.create()
                .texOffs(32, 28).addBox(-2.5f, -0.5f, -1, 5, 5, 2)
                .texOffs(0, 28).addBox(-3, -1, -10, 6, 6, 10), PartPose.offset(0, 0, -8));
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(@NotNull T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // BroomEntityRenderer turns the whole model itself, so no part moves on its own.
    }

    @Override
    public void renderToBuffer(@NotNull PoseStack poseStack, @NotNull VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        root.render(poseStack, buffer, packedLight, packedOverlay, color);
    }
}
