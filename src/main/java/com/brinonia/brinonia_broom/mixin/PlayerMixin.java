/*
 * Once Player.updatePlayerPose finishes, forces the SITTING pose whenever the player's vehicle is
 * a broom.
 */
package com.brinonia.brinonia_broom.mixin;

import com.brinonia.brinonia_broom.entity.BroomEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public class PlayerMixin {
    /**
     * Injecting at RETURN lets this override whatever pose the vanilla logic just set.
     */
    @Inject(method = "updatePlayerPose", at = @At("RETURN"))
    private void brinonia_broom$updatePlayerPose(CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not a Player at compile
        // time.
        Entity vehicle = ((Player) (Object) this).getVehicle();
        if (vehicle instanceof BroomEntity) {
            ((Player) (Object) this).setPose(Pose.SITTING);
        }
    }

}
