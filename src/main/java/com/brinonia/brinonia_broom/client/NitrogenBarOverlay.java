package com.brinonia.brinonia_broom.client;

import com.brinonia.brinonia_broom.entity.BroomEntity;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;

// HUD bar of the broom's nitrogen, shown only while the local player rides a broom.
public class NitrogenBarOverlay {

    private static final int WIDTH = 81;
    private static final int HEIGHT = 5;

    public static void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        var player = Minecraft.getInstance().player;
        if (player == null || !(player.getVehicle() instanceof BroomEntity broom)) return;

        double nitrogen = Mth.lerp(deltaTracker.getGameTimeDeltaPartialTick(true), broom.nitrogenO, broom.nitrogen);
        int filled = (int) (WIDTH * Mth.clamp(nitrogen / BroomEntity.maxNitrogen, 0.0, 1.0));

        // Centred above the hotbar and the armor row.
        int x = guiGraphics.guiWidth() / 2 - WIDTH / 2;
        int y = guiGraphics.guiHeight() - 56;
        guiGraphics.fill(x - 1, y - 1, x + WIDTH + 1, y + HEIGHT + 1, 0xA0000000);
        if (filled > 0) {
            // Gold once over half a tank, when a burst can fire.
            guiGraphics.fill(x, y, x + filled, y + HEIGHT, nitrogen > BroomEntity.maxNitrogen / 2 ? 0xFFFFC000 : 0xFF40A0FF);
        }
    }
}
