/*
 * Opens the broom menu either for a broom entity or for a broom item held in an inventory slot,
 * and sends the client what it needs to build its copy of the menu. createMenu passes both sources
 * to the BroomMenu constructor, the unused one left null. writeClientSideData writes four bytes in
 * the order BroomMenu's client constructor reads them: slot index, then the ordinals of the sit,
 * hover and effect modes.
 */
package com.brinonia.brinonia_broom.gui;

import com.brinonia.brinonia_broom.entity.BroomEntity;
import com.brinonia.brinonia_broom.item.BroomItem;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class BroomMenuProvider implements MenuProvider {
  /**
   * Default for entity menus; writeByte(255) is read back by readByte as -1, which matches no
   * hotbar column 0 to 8, so no slot gets locked.
   */
  private int slotIndex = 255;

  private ItemStack broomItem = null;

  private BroomEntity broomEntity = null;

  public BroomMenuProvider(BroomEntity broomEntity) {
    this.broomEntity = broomEntity;
  }

  public BroomMenuProvider(ItemStack broomItem, int slotIndex) {
    this.broomItem = broomItem;
    this.slotIndex = slotIndex;
  }

  @Override
  @NotNull
  public Component getDisplayName() {
    return Component.translatable("gui.brinonia_broom.title");
  }

  @Nullable
  @Override
  public AbstractContainerMenu createMenu(int containerId, @NotNull Inventory playerInv, @NotNull Player player) {
    return new BroomMenu(containerId, playerInv, this.broomItem, this.broomEntity, this.slotIndex);
  }

  @Override
  public void writeClientSideData(@NotNull AbstractContainerMenu menu, @NotNull RegistryFriendlyByteBuf buf) {
    BroomEntity.SitMode sitMode = BroomEntity.DEFAULT_SIT_MODE;
    BroomEntity.HoverMode hoverMode = BroomEntity.DEFAULT_FLOAT_MODE;
    if (this.broomEntity != null) {
      sitMode = this.broomEntity.getSitMode();
      hoverMode = this.broomEntity.getHoverMode();
    }
    // When both sources are set, the item's modes replace the entity's.
    if (this.broomItem != null) {
      sitMode = BroomItem.getBroomSitMode(this.broomItem);
      hoverMode = BroomItem.getBroomHoverMode(this.broomItem);
    }
    // Effect mode follows the same order: the entity's, then the item's.
    BroomEntity.EffectMode effectMode = BroomEntity.DEFAULT_EFFECT_MODE;
    if (this.broomEntity != null) {
      effectMode = this.broomEntity.getEffectMode();
    }
    if (this.broomItem != null) {
      effectMode = BroomItem.getBroomEffectMode(this.broomItem);
    }
    // Write the current slot index and button modes to the packet data
    buf.writeByte(slotIndex);
    // The client indexes values() with these ordinals, so the enum order must be the same on both
    // sides.
    buf.writeByte(sitMode.ordinal());
    buf.writeByte(hoverMode.ordinal());
    buf.writeByte(effectMode.ordinal());
  }
}
