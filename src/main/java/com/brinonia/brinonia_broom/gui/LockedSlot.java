package com.brinonia.brinonia_broom.gui;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

/**
 * The hotbar slot holding the broom item while its menu is open; nothing can be taken from it or put into it.
 */
public class LockedSlot extends Slot {

  public LockedSlot(Container container, int slot, int x, int y) {
    super(container, slot, x, y);
  }

  @Override
  public boolean mayPickup(@NotNull Player player) {
    return false;
  }

  @Override
  public boolean mayPlace(@NotNull ItemStack stack) {
    return false;
  }
}
