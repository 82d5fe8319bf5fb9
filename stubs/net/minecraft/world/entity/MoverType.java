// Stand-in for Minecraft 1.21.1: what moved an entity.
package net.minecraft.world.entity;

public enum MoverType {
    SELF, PLAYER, PISTON
}
