// Stand-in for Minecraft 1.21.1: the player's own inventory, open when no other menu is.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    /** The stand-in shows no inventory screen, so this menu has no slots to move between. */
    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
    }

    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    public boolean stillValid(Player player) {
        return true;
    }
}
