/*
 * Inventory slot that holds at most one item and, when given a tag, accepts only items in that
 * tag; with a null tag it accepts any item.
 */
package com.brinonia.brinonia_broom.gui;

import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class UniqueSlot extends Slot {

    private final TagKey<Item> allowedTag;

    public UniqueSlot(Container container, int slot, int x, int y, @Nullable TagKey<Item> allowedTag) {
        super(container, slot, x, y);
        this.allowedTag = allowedTag;
    }

    @Override
    public int getMaxStackSize() {
        // Caps the slot at one item, whatever the item's own stack limit.
        return 1;
    }

    @Override
    public boolean mayPlace(@NotNull ItemStack stack) {
        if (allowedTag != null) {
            return stack.is(allowedTag);
        }
        return true;
    }
}
