// Stand-in for Minecraft 1.21.1: how a slot was clicked.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP, QUICK_MOVE
}
