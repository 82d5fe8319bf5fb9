// Stand-in for Minecraft 1.21.1.
package com.mojang.blaze3d.vertex;

import java.util.List;

public class MeshData {
    private final VertexFormat format;
    private final VertexFormat.Mode mode;
    private final List<float[]> vertices;

    /**
     * Holds float arrays, where Minecraft's holds packed vertex bytes.
     */
    MeshData(VertexFormat format, VertexFormat.Mode mode, List<float[]> vertices) {
        this.format = format;
        this.mode = mode;
        this.vertices = vertices;
    }

    @Override
    public String toString() {
        int n = vertices.size();
        return mode + " " + format + " vertices=" + n + " primitives=" + (mode == VertexFormat.Mode.QUADS ? n / 4 : Math.max(n - 2, 0));
    }
}
