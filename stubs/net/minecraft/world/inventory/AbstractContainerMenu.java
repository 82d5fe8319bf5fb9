// Stand-in for Minecraft 1.21.1: slots, the carried stack, clicks and shift-clicks.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        carried = stack;
    }

    /** PICKUP takes the slot's stack onto the cursor or puts the carried stack in; QUICK_MOVE repeats quickMoveStack. */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // The button is ignored, so a right click moves the whole stack as a left click does. In
        // Minecraft a right click takes half or places one. A slot id outside the list, such as
        // Minecraft's -999 for a click outside the window, throws here instead of dropping the
        // carried stack.
        Slot slot = slots.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            if (!slot.mayPickup(player)) return;
            ItemStack moved = quickMoveStack(player, slotId);
            while (!moved.isEmpty() && slot.getItem().getItem() == moved.getItem()) {
                moved = quickMoveStack(player, slotId);
            }
        } else if (carried.isEmpty()) {
            if (slot.hasItem() && slot.mayPickup(player)) {
                carried = slot.remove(slot.getItem().getCount());
            }
        } else if (slot.mayPlace(carried)) {
            if (!slot.hasItem() || ItemStack.isSameItemSameComponents(slot.getItem(), carried)) {
                carried = slot.safeInsert(carried);
            } else if (slot.mayPickup(player) && carried.getCount() <= slot.getMaxStackSize(carried)) {
                ItemStack taken = slot.getItem();
                slot.set(carried);
                carried = taken;
            }
        }
    }

    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int n = 0; n < endIndex - startIndex && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverseDirection ? endIndex - 1 - n : startIndex + n);
                ItemStack here = slot.getItem();
                if (pass == 0 ? !here.isEmpty() && ItemStack.isSameItemSameComponents(stack, here) : here.isEmpty()) {
                    int before = stack.getCount();
                    slot.safeInsert(stack);
                    moved |= stack.getCount() != before;
                }
            }
        }
        return moved;
    }

    public void removed(Player player) {
        if (!carried.isEmpty()) {
            player.getInventory().placeItemBackInInventory(carried);
            carried = ItemStack.EMPTY;
        }
    }
}
