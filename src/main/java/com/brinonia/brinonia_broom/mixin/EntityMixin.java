/*
 * Changes Entity.collide for brooms: a broom with a controlling passenger is tested with a box
 * 1.25 blocks taller, and every broom counts as on ground there.
 */
package com.brinonia.brinonia_broom.mixin;

import com.brinonia.brinonia_broom.entity.BroomEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(Entity.class)
public class EntityMixin {

    private static final double YP_OFFSET = 1.25D;

    @Redirect(method = "collide", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;getBoundingBox()Lnet/minecraft/world/phys/AABB;"))
    private AABB brinonia_broom$redirectGetBoundingBox(Entity instance) {
        AABB bb = instance.getBoundingBox();
        if(instance instanceof BroomEntity broom && broom.hasControllingPassenger()) {
            // Raises only the top of the box, so space above the broom is checked against ceilings
            // while its base stays unchanged.
            return bb.setMaxY(bb.maxY + YP_OFFSET);
        }
        return bb;
    }

    @Redirect(method = "collide", at = @At(value = "INVOKE", target = "onGround()Z"))
    private boolean brinonia_broom$redirectOnGround(Entity self) {
        // Short-circuits for brooms, so collide can try a step-up even while the broom is
        // airborne.
        return self instanceof BroomEntity || self.onGround();
    }

}
