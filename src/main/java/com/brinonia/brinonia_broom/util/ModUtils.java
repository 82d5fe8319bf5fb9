/*
 * Decides whether a server player counts as idle: alive, awake, not spectating and with only their
 * own inventory menu open.
 */
package com.brinonia.brinonia_broom.util;

import net.minecraft.server.level.ServerPlayer;

public class ModUtils {

    public static boolean isPlayerIdle(ServerPlayer player) {
        if (player.isDeadOrDying() || player.isSleeping() || player.isSpectator()) {
            return false;
        }
        // Any other open menu, such as a chest screen, means the player is not idle.
        if (player.containerMenu != player.inventoryMenu) {
            return false;
        }
        return true;
    }
}
