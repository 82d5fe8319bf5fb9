// Stand-in for Minecraft 1.21.1.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    private final String name;

    VertexFormat(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Only two of Minecraft's draw modes.
     */
    public enum Mode {
        TRIANGLE_STRIP, QUADS
    }
}
