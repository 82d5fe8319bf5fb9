// Stand-in for Minecraft 1.21.1: a value of the NBT format.
package net.minecraft.nbt;

public interface Tag {
    byte getId();

    Tag copy();
}
