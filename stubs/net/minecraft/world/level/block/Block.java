// Stand-in for Minecraft 1.21.1: a block kind with or without a collision box.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final boolean hasCollision;
    private final BlockState defaultState = new BlockState(this);

    /** The real constructor takes BlockBehaviour.Properties; collision is the one property used here. */
    public Block(boolean hasCollision) {
        this.hasCollision = hasCollision;
    }

    public boolean hasCollision() {
        return hasCollision;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
