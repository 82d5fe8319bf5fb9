// Stand-in for Minecraft 1.21.1: logs what a running game would pause on in an IDE.
package net.minecraft;

import com.mojang.logging.LogUtils;

public class Util {
    public static void logAndPauseIfInIde(String message) {
        LogUtils.getLogger().error(message);
    }
}
