// Stand-in for Minecraft 1.21.1: stores the vertices it is given.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    private final VertexFormat.Mode mode;
    private final VertexFormat format;
    // Per vertex: position 0-2, color 3-6, uv 7-8, overlay 9-10, light 11-12, normal 13-15.
    private final List<float[]> vertices = new ArrayList<>();

    public BufferBuilder(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        this.format = format;
    }

    private BufferBuilder set(int at, float... values) {
        System.arraycopy(values, 0, vertices.get(vertices.size() - 1), at, values.length);
        return this;
    }

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        // Nothing checks that a vertex sets every element of the format, which Minecraft's builder
        // enforces before the next vertex.
        vertices.add(new float[16]);
        return set(0, x, y, z);
    }

    @Override
    public VertexConsumer setColor(int red, int green, int blue, int alpha) {
        return set(3, red / 255f, green / 255f, blue / 255f, alpha / 255f);
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
        return set(7, u, v);
    }

    @Override
    public VertexConsumer setOverlay(int packedOverlay) {
        return set(9, packedOverlay & 0xFFFF, packedOverlay >> 16);
    }

    @Override
    public VertexConsumer setLight(int packedLight) {
        return set(11, packedLight & 0xFFFF, packedLight >> 16);
    }

    @Override
    public VertexConsumer setNormal(float x, float y, float z) {
        return set(13, x, y, z);
    }

    public MeshData build() {
        return vertices.isEmpty() ? null : new MeshData(format, mode, List.copyOf(vertices));
    }

    public MeshData buildOrThrow() {
        MeshData mesh = build();
        if (mesh == null) throw new IllegalStateException("BufferBuilder was empty");
        return mesh;
    }
}
