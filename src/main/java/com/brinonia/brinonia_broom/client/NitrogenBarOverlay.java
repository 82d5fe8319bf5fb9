package com.brinonia.brinonia_broom.client;

import com.brinonia.brinonia_broom.entity.BroomEntity;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

/**
 * HUD bar of the broom's stored nitrogen, shown only while the local player rides a broom.
 */
public class NitrogenBarOverlay {

    private static final int WIDTH = 81;
    private static final int HEIGHT = 5;

    public static void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        Player player = Minecraft.getInstance().player;
        if (player == null || !(player.getVehicle() instanceof BroomEntity broom)) return;

        // Interpolated between the last two ticks, like the renderers, so the bar moves smoothly.
        float partialTick = deltaTracker.getGameTimeDeltaPartialTick(true);
        double nitrogen = Mth.lerp(partialTick, broom.nitrogenO, broom.nitrogen);
        int filled = (int) (WIDTH * Mth.clamp(nitrogen / BroomEntity.maxNitrogen, 0.0, 1.0));

        // Centred above the hotbar and the armor row. With a 320 wide GUI, x is 120.
        int x = guiGraphics.guiWidth() / 2 - WIDTH / 2;
        int y = guiGraphics.guiHeight() - 56;
        guiGraphics.fill(x - 1, y - 1, x + WIDTH + 1, y + HEIGHT + 1, 0xA0000000);
        if (filled > 0) {
            // Over half a tank a burst can fire, so the bar turns from blue to gold.
            int color = nitrogen > BroomEntity.maxNitrogen / 2 ? 0xFFFFC000 : 0xFF40A0FF;
            guiGraphics.fill(x, y, x + filled, y + HEIGHT, color);
        }
    }
}
