/*
 * Scales the client's computed field of view by a smoothed factor while the local player rides a
 * broom. Each ComputeFov event first applies the factor kept from the previous event, then eases
 * that factor toward 1.1 when the broom is ejecting nitrogen, toward 1.05 when it is sprinting,
 * and otherwise toward 1. The partial tick is used as the blend weight, so a change reaches the
 * screen one event later.
 */
package com.brinonia.brinonia_broom.client;

import com.brinonia.brinonia_broom.entity.BroomEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ViewportEvent;

@EventBusSubscriber(modid = "brinonia_broom", value = Dist.CLIENT)
public class FOVEventHandler {

    public static final double SPRINT_FOV_FACTOR = 1.05;
    public static final double EJECT_FOV_FACTOR = 1.1;

    /**
     * Shared across every FOV event. It starts at 1, so the FOV is left unchanged until the player
     * mounts a broom.
     */
    private static double modFOV = 1;

    @SubscribeEvent
    public static void onFOVUpdate(ViewportEvent.ComputeFov event) {
        // Uses the factor as it stood before this event's update.
        event.setFOV(event.getFOV() * modFOV);

        double partialTick = event.getPartialTick();
        Player player = Minecraft.getInstance().player;
        if (player != null && player.getVehicle() instanceof BroomEntity broom) {
            if (broom.ejectingNitrogen > 0) {
                // Blend weight is the partial tick. For example, with modFOV 1.0 and partialTick
                // 0.5, the factor becomes 1.05 on the way to 1.1.
                modFOV = Mth.lerp(partialTick, modFOV, EJECT_FOV_FACTOR);
            } else if (broom.sprinting) {
                modFOV = Mth.lerp(partialTick, modFOV, SPRINT_FOV_FACTOR);
            } else {
                modFOV = Mth.lerp(partialTick, modFOV, 1);
            }

        } else {
            // The factor also eases back to 1 after dismounting, so the zoom does not snap off.
            modFOV = Mth.lerp(partialTick, modFOV, 1);
        }
    }
}
