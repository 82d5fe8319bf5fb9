// Stand-in for Minecraft 1.21.1: numbered item slots.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    /**
     * The game leaves this abstract; here it splits the slot's stack.
     */
    default ItemStack removeItem(int slot, int amount) {
        ItemStack part = getItem(slot).split(amount);
        setChanged();
        return part;
    }

    default int getMaxStackSize() {
        return 99;
    }

    default void setChanged() {
    }

    default void startOpen(Player player) {
    }

    default void stopOpen(Player player) {
    }
}
