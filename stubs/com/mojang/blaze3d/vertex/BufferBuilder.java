// Stand-in for Minecraft 1.21.1 (com.mojang.blaze3d.vertex.BufferBuilder): stores vertices, checks each vertex is complete.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    private final VertexFormat.Mode mode;
    private final VertexFormat format;
    // Per vertex: position 0-2, color 3-6, uv 7-8, uv1 9-10, uv2 11-12, normal 13-15.
    private final List<float[]> vertices = new ArrayList<>();
    // Bits of VertexFormat.ELEMENTS given for the current vertex; -1 before the first.
    private int elementsSet = -1;

    public BufferBuilder(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        this.format = format;
    }

    private void endVertex() {
        int missing = format.mask & ~elementsSet;
        if (missing != 0) {
            List<String> names = new ArrayList<>();
            for (int i = 0; i < VertexFormat.ELEMENTS.size(); i++) {
                if ((missing & 1 << i) != 0) names.add(VertexFormat.ELEMENTS.get(i));
            }
            throw new IllegalStateException("Missing elements in vertex: " + names);
        }
    }

    private BufferBuilder set(int element, int at, float... values) {
        if (elementsSet < 0) throw new IllegalStateException("Not building!");
        System.arraycopy(values, 0, vertices.get(vertices.size() - 1), at, values.length);
        elementsSet |= 1 << element;
        return this;
    }

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        endVertex();
        vertices.add(new float[16]);
        elementsSet = 0;
        return set(0, 0, x, y, z);
    }

    @Override
    public VertexConsumer setColor(int red, int green, int blue, int alpha) {
        return set(1, 3, red / 255f, green / 255f, blue / 255f, alpha / 255f);
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
        return set(2, 7, u, v);
    }

    @Override
    public VertexConsumer setUv1(int u, int v) {
        return set(3, 9, u, v);
    }

    @Override
    public VertexConsumer setUv2(int u, int v) {
        return set(4, 11, u, v);
    }

    @Override
    public VertexConsumer setNormal(float x, float y, float z) {
        return set(5, 13, x, y, z);
    }

    public MeshData build() {
        endVertex();
        elementsSet = -1;
        return vertices.isEmpty() ? null : new MeshData(format, mode, List.copyOf(vertices));
    }

    public MeshData buildOrThrow() {
        MeshData mesh = build();
        if (mesh == null) throw new IllegalStateException("BufferBuilder was empty");
        return mesh;
    }
}
