// Stand-in for Minecraft 1.21.1.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public enum SourceFactor {
        /**
         * Only SRC_ALPHA here; Minecraft's enum lists every GL source factor.
         */
        SRC_ALPHA
    }

    public enum DestFactor {
        ONE
    }
}
