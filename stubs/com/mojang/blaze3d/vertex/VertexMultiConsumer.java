// Stand-in for Minecraft 1.21.1 (com.mojang.blaze3d.vertex.VertexMultiConsumer).
package com.mojang.blaze3d.vertex;

public class VertexMultiConsumer {
    public static VertexConsumer create(VertexConsumer first, VertexConsumer second) {
        return new VertexConsumer() {
            public VertexConsumer addVertex(float x, float y, float z) {
                first.addVertex(x, y, z);
                second.addVertex(x, y, z);
                return this;
            }

            public VertexConsumer setColor(int r, int g, int b, int a) {
                first.setColor(r, g, b, a);
                second.setColor(r, g, b, a);
                return this;
            }

            public VertexConsumer setUv(float u, float v) {
                first.setUv(u, v);
                second.setUv(u, v);
                return this;
            }

            public VertexConsumer setUv1(int u, int v) {
                first.setUv1(u, v);
                second.setUv1(u, v);
                return this;
            }

            public VertexConsumer setUv2(int u, int v) {
                first.setUv2(u, v);
                second.setUv2(u, v);
                return this;
            }

            public VertexConsumer setNormal(float x, float y, float z) {
                first.setNormal(x, y, z);
                second.setNormal(x, y, z);
                return this;
            }
        };
    }
}
