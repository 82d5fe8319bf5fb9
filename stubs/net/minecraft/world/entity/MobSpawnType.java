// Stand-in for Minecraft 1.21.1: why an entity was created.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, SPAWN_EGG, COMMAND, MOB_SUMMONED
}
