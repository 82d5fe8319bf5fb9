// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.model;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.Entity;

/**
 * Lacks prepareMobModel and the young, riding and attackTime fields of the game's EntityModel.
 */
public abstract class EntityModel<T extends Entity> extends Model {
    protected EntityModel() {
        super(RenderType::entityCutoutNoCull);
    }

    public abstract void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch);
}
