// Stand-in for Minecraft 1.21.1 (com.mojang.blaze3d.vertex.MeshData).
package com.mojang.blaze3d.vertex;

import java.util.List;
import java.util.Locale;

public class MeshData {
    final VertexFormat format;
    private final VertexFormat.Mode mode;
    private final List<float[]> vertices;

    MeshData(VertexFormat format, VertexFormat.Mode mode, List<float[]> vertices) {
        this.format = format;
        this.mode = mode;
        this.vertices = vertices;
    }

    // As RenderSystem.RECORDED shows it: mode, format, counts and the box around all vertices.
    @Override
    public String toString() {
        float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
        float[] max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (float[] v : vertices) {
            for (int i = 0; i < 3; i++) {
                min[i] = Math.min(min[i], v[i]);
                max[i] = Math.max(max[i], v[i]);
            }
        }
        int primitives = Math.floorDiv(vertices.size() - mode.primitiveLength, mode.primitiveStride) + 1;
        return String.format(Locale.ROOT, "%s %s vertices=%d primitives=%d bounds=(%.2f,%.2f,%.2f)..(%.2f,%.2f,%.2f)",
                mode, format, vertices.size(), Math.max(primitives, 0), min[0], min[1], min[2], max[0], max[1], max[2]);
    }
}
