// Stand-in for Minecraft 1.21.1 (net.minecraft.world.inventory.InventoryMenu): the player's own inventory menu, open when no other is.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        for (int i = 0; i < 36; i++) {
            addSlot(new Slot(inventory, i, 8 + i % 9 * 18, i < 9 ? 142 : 84 + (i / 9 - 1) * 18));
        }
    }

    /** Shift-click moves between the hotbar (0-8) and the main inventory (9-35). */
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack stack = slots.get(index).getItem();
        ItemStack copy = stack.copy();
        if (stack.isEmpty() || !(index < 9 ? moveItemStackTo(stack, 9, 36, false) : moveItemStackTo(stack, 0, 9, false))) return ItemStack.EMPTY;
        return copy;
    }

    public boolean stillValid(Player player) {
        return true;
    }
}
