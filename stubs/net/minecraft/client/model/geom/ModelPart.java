// Stand-in for Minecraft 1.21.1 (net.minecraft.client.model.geom.ModelPart): boxes and child parts, drawn as quads.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;

public final class ModelPart {
    public float x;
    public float y;
    public float z;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public void loadPose(PartPose pose) {
        x = pose.x;
        y = pose.y;
        z = pose.z;
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        if (!visible) return;
        poseStack.pushPose();
        // Model units are pixels, 16 to a block.
        poseStack.translate(x / 16f, y / 16f, z / 16f);
        for (Cube cube : cubes) cube.compile(poseStack.last(), buffer, packedLight, packedOverlay, color);
        for (ModelPart child : children.values()) child.render(poseStack, buffer, packedLight, packedOverlay, color);
        poseStack.popPose();
    }

    public static class Cube {
        // Corner k has x1 if bit 0 is set, y1 if bit 1, z1 if bit 2. Faces: down, up, west, north, east, south.
        private static final int[][] FACES = {{0, 1, 5, 4}, {3, 2, 6, 7}, {0, 4, 6, 2}, {1, 0, 2, 3}, {5, 1, 3, 7}, {4, 5, 7, 6}};
        private static final float[][] NORMALS = {{0, -1, 0}, {0, 1, 0}, {-1, 0, 0}, {0, 0, -1}, {1, 0, 0}, {0, 0, 1}};
        private final float[][] corners = new float[8][];
        private final float[][] uvs;

        public Cube(int texU, int texV, float x, float y, float z, float w, float h, float d, float texWidth, float texHeight) {
            for (int k = 0; k < 8; k++) {
                corners[k] = new float[]{(x + ((k & 1) != 0 ? w : 0)) / 16, (y + ((k & 2) != 0 ? h : 0)) / 16, (z + ((k & 4) != 0 ? d : 0)) / 16};
            }
            // The usual box unwrap: top and bottom above, then the four sides in a row.
            float u = texU;
            float v = texV;
            uvs = new float[][]{
                    {u + d + w, v, u + d + w + w, v + d}, {u + d, v, u + d + w, v + d},
                    {u, v + d, u + d, v + d + h}, {u + d, v + d, u + d + w, v + d + h},
                    {u + d + w, v + d, u + d + w + d, v + d + h}, {u + d + w + d, v + d, u + d + w + d + w, v + d + h}};
            for (float[] uv : uvs) {
                uv[0] /= texWidth;
                uv[2] /= texWidth;
                uv[1] /= texHeight;
                uv[3] /= texHeight;
            }
        }

        public void compile(PoseStack.Pose pose, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
            for (int f = 0; f < 6; f++) {
                float[] uv = uvs[f];
                // Side faces start at the bottom, so their v runs from v1 up to v0.
                float[][] faceUv = f < 2
                        ? new float[][]{{uv[0], uv[1]}, {uv[2], uv[1]}, {uv[2], uv[3]}, {uv[0], uv[3]}}
                        : new float[][]{{uv[0], uv[3]}, {uv[2], uv[3]}, {uv[2], uv[1]}, {uv[0], uv[1]}};
                for (int i = 0; i < 4; i++) {
                    float[] c = corners[FACES[f][i]];
                    buffer.addVertex(pose, c[0], c[1], c[2]).setColor(color).setUv(faceUv[i][0], faceUv[i][1])
                            .setOverlay(packedOverlay).setLight(packedLight).setNormal(pose, NORMALS[f][0], NORMALS[f][1], NORMALS[f][2]);
                }
            }
        }
    }
}
