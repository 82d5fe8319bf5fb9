// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    // Stand-in addition: RegisterRenderers fills this.
    public void register(EntityType<?> type, EntityRendererProvider<?> provider) {
        providers.put(type, provider);
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        // Built lazily on first use and never rebuilt; Minecraft builds all renderers on resource
        // reload and picks player renderers by skin model.
        return (EntityRenderer<? super T>) renderers.computeIfAbsent(entity.getType(),
                type -> Objects.requireNonNull(providers.get(type), "No renderer for " + type)
                        .create(new EntityRendererProvider.Context(Minecraft.getInstance().getEntityModels())));
    }

    // x, y and z are relative to the camera.
    public <E extends Entity> void render(E entity, double x, double y, double z, float rotationYaw, float partialTicks,
                                          PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        poseStack.translate(x, y, z);
        // No shadow, flames or render offset here, unlike Minecraft.
        getRenderer(entity).render(entity, rotationYaw, partialTicks, poseStack, buffer, packedLight);
        poseStack.popPose();
    }
}
