// Stand-in for Minecraft 1.21.1.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /**
     * A name only, with no vertex elements.
     */
    public static final VertexFormat POSITION_TEX_COLOR = new VertexFormat("POSITION_TEX_COLOR");
    public static final VertexFormat NEW_ENTITY = new VertexFormat("NEW_ENTITY");
}
