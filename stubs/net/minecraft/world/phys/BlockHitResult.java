// Stand-in for Minecraft 1.21.1: where a look or click met a block.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult {
    private final Vec3 location;

    /** Only the point that was hit is read here. */
    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
        this.location = location;
    }

    public Vec3 getLocation() {
        return location;
    }
}
