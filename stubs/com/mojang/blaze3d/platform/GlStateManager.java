// Stand-in for Minecraft 1.21.1 (com.mojang.blaze3d.platform.GlStateManager).
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public enum SourceFactor {
        SRC_ALPHA
    }

    public enum DestFactor {
        ONE
    }
}
