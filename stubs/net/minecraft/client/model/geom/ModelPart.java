// Stand-in for Minecraft 1.21.1: boxes and child parts, drawn as quads.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;

/**
 * Offset only: no rotation, scale, visible or skipDraw fields, which the game's ModelPart has and
 * applies in render.
 */
public final class ModelPart {
    public float x;
    public float y;
    public float z;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        poseStack.pushPose();
        // Model units are pixels, 16 to a block.
        poseStack.translate(x / 16f, y / 16f, z / 16f);
        for (Cube cube : cubes) cube.compile(poseStack.last(), buffer, packedLight, packedOverlay, color);
        for (ModelPart child : children.values()) child.render(poseStack, buffer, packedLight, packedOverlay, color);
        poseStack.popPose();
    }

    public static class Cube {
        // Per face (down, up, west, north, east, south): corners k (bit 0 for max x, 1 for max y, 2 for max z), then the normal.
        private static final int[][] FACES = {{0, 1, 5, 4, 0, -1, 0}, {3, 2, 6, 7, 0, 1, 0}, {0, 4, 6, 2, -1, 0, 0},
                {1, 0, 2, 3, 0, 0, -1}, {5, 1, 3, 7, 1, 0, 0}, {4, 5, 7, 6, 0, 0, 1}};
        private final float[][] corners = new float[8][];
        // Per face {u0, v0, u1, v1} in the usual box unwrap.
        private final float[][] uvs;

        /**
         * No mirror flag or inflation, both of which the game's cubes support.
         */
        public Cube(int u, int v, float x, float y, float z, float w, float h, float d, float texWidth, float texHeight) {
            for (int k = 0; k < 8; k++) {
                corners[k] = new float[]{(x + (k & 1) * w) / 16, (y + (k >> 1 & 1) * h) / 16, (z + (k >> 2) * d) / 16};
            }
            uvs = new float[][]{{d + w, 0, d + w + w, d}, {d, 0, d + w, d}, {0, d, d, d + h},
                    {d, d, d + w, d + h}, {d + w, d, d + w + d, d + h}, {d + w + d, d, d + w + d + w, d + h}};
            for (float[] uv : uvs) {
                for (int i = 0; i < 4; i++) uv[i] = (uv[i] + (i % 2 == 0 ? u : v)) / (i % 2 == 0 ? texWidth : texHeight);
            }
        }

        public void compile(PoseStack.Pose pose, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
            for (int f = 0; f < 6; f++) {
                float[] uv = uvs[f];
                for (int i = 0; i < 4; i++) {
                    float[] c = corners[FACES[f][i]];
                    boolean top = (i < 2) == (f < 2);
                    buffer.addVertex(pose, c[0], c[1], c[2]).setColor(color).setUv(i == 0 || i == 3 ? uv[0] : uv[2], top ? uv[1] : uv[3])
                            .setOverlay(packedOverlay).setLight(packedLight).setNormal(pose, FACES[f][4], FACES[f][5], FACES[f][6]);
                }
            }
        }
    }
}
