// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the plain addBox; no mirror or CubeDeformation variants as in the game.
 */
public class CubeListBuilder {
    // {texU, texV, x, y, z, width, height, depth} per box.
    final List<float[]> cubes = new ArrayList<>();
    private int xTexOffs;
    private int yTexOffs;

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int u, int v) {
        xTexOffs = u;
        yTexOffs = v;
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) {
        cubes.add(new float[]{xTexOffs, yTexOffs, x, y, z, width, height, depth});
        return this;
    }
}
