package com.brinonia.brinonia_broom.gui;

import com.brinonia.brinonia_broom.ModMenus;
import com.brinonia.brinonia_broom.entity.BroomEntity;
import com.brinonia.brinonia_broom.item.BroomItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One pendant slot plus the player inventory. Edits go into a private container and are written
 * back to the broom entity or item only when the menu closes.
 */
public class BroomMenu extends AbstractContainerMenu {

  /**
   * Inventory slot count
   */
  public static final int CONTAINER_SIZE = 1;

  /**
   * Dummy container for menu slots (1 slot)
   * Data is saved to broomEntity or broomItemStack when the menu is closed
   */
  private final Container container;

  /**
   * Broom item instance from player inventory (for ItemStack-based GUI)
   */
  public final ItemStack broomItemStack;

  /**
   * Broom entity instance (for Entity-based GUI)
   */
  public final BroomEntity broomEntity;

  /**
   * Writes to every source that is present; unlike setEffectMode it leaves currentSitMode for the
   * caller.
   */
  public void setSitMode(BroomEntity.SitMode mode) {
    if (this.broomEntity != null) {
      this.broomEntity.setSitMode(mode);
    }
    if (this.broomItemStack != null) {
      BroomItem.setBroomSitMode(this.broomItemStack, mode);
    }
  }

  public void setHoverMode(BroomEntity.HoverMode mode) {
    if (this.broomEntity != null) {
      this.broomEntity.setHoverMode(mode);
    }
    if (this.broomItemStack != null) {
      BroomItem.setBroomHoverMode(this.broomItemStack, mode);
    }
  }

  public void setEffectMode(BroomEntity.EffectMode mode) {
    if (this.broomEntity != null) {
      this.broomEntity.setEffectMode(mode);
    }
    if (this.broomItemStack != null) {
      BroomItem.setBroomEffectMode(this.broomItemStack, mode);
    }
    // Effect mode is also kept on the menu so the client state matches what was sent.
    this.currentEffectMode = mode;
  }

  // Tag for broom pendants (validation)
  private static final TagKey<Item> BROOM_PENDANT_TAG = TagKey.create(
      Registries.ITEM,
      ResourceLocation.fromNamespaceAndPath("brinonia_broom", "brinonia_broom_pendant")
  );

  public BroomEntity.SitMode currentSitMode = BroomEntity.DEFAULT_SIT_MODE;
  public BroomEntity.HoverMode currentHoverMode = BroomEntity.DEFAULT_FLOAT_MODE;
  public BroomEntity.EffectMode currentEffectMode = BroomEntity.DEFAULT_EFFECT_MODE;

  /**
   * Core constructor with optional parameters
   * @param containerId container ID
   * @param playerInventory player inventory
   * @param broomItemStack broom ItemStack (null for entity-based)
   * @param broomEntity broom entity (null for ItemStack-based)
   * @param slotIndex player inventory slot index
   */
  public BroomMenu(int containerId, Inventory playerInventory, @Nullable ItemStack broomItemStack,
                   @Nullable BroomEntity broomEntity, int slotIndex) {
    // Exactly one of broomItemStack and broomEntity is expected on the server; the client passes
    // neither.
    super(ModMenus.BROOM_MENU.get(), containerId);

    this.container = new SimpleContainer(CONTAINER_SIZE);
    this.broomItemStack = broomItemStack;
    this.broomEntity = broomEntity;

    // Load container items from entity or ItemStack
    loadContainerFromSource(playerInventory);

    // Paired with stopOpen in removed().
    this.container.startOpen(playerInventory.player);

    // === Broom inventory slots ===
    for (int i = 0; i < CONTAINER_SIZE; ++i) {
      // Menu index 0, the only slot that takes pendants.
      this.addSlot(new UniqueSlot(this.container, i, 35, 54 + i * 18, BROOM_PENDANT_TAG));
    }

    int playerInvStartY = 108;

    // Player inventory (3x9)
    for (int row = 0; row < 3; ++row) {
      for (int col = 0; col < 9; ++col) {
        // Menu indices 1-27 map to inventory slots 9-35; e.g. row 2, col 8 is inventory 8+18+9 =
        // 35.
        this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, playerInvStartY + row * 18));
      }
    }

    int hotbarY = 166;

    // Hotbar (1x9)
    for (int col = 0; col < 9; ++col) {
      // Locks the hotbar slot holding the broom item. Entity menus send 255, which readByte
      // returns as -1, so no column matches.
      if (col == slotIndex) {
        this.addSlot(new LockedSlot(playerInventory, col, 8 + col * 18, hotbarY));
      } else {
        this.addSlot(new Slot(playerInventory, col, 8 + col * 18, hotbarY));
      }
    }
  }

  /**
   * Client-side constructor
   */
  public BroomMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buf) {
    // Reads bytes in the order writeClientSideData writes them: slot, sit, hover, effect. Mode
    // bytes are ordinals, so enum order must match on both sides.
    this(containerId, playerInventory, null, null, buf.readByte());
    this.currentSitMode = BroomEntity.SitMode.values()[buf.readByte()];
    this.currentHoverMode = BroomEntity.HoverMode.values()[buf.readByte()];
    this.currentEffectMode = BroomEntity.EffectMode.values()[buf.readByte()];
  }

  /**
   * Load container items from entity or ItemStack
   */
  private void loadContainerFromSource(Inventory playerInventory) {
    // Entity items are copied so the entity is unchanged until the menu closes. Effect mode is not
    // loaded here and keeps its default.
    if (this.broomEntity != null) {
      this.currentSitMode = this.broomEntity.getSitMode();
      this.currentHoverMode = this.broomEntity.getHoverMode();
      int entityContainerSize = this.broomEntity.getContainerSize();
      // Bounded by both sizes, so a smaller source leaves the remaining menu slots empty.
      for (int i = 0; i < CONTAINER_SIZE && i < entityContainerSize; ++i) {
        container.setItem(i, this.broomEntity.getContainerItem(i).copy());
      }
    } else if (this.broomItemStack != null) {
      this.currentSitMode = BroomItem.getBroomSitMode(this.broomItemStack);
      this.currentHoverMode = BroomItem.getBroomHoverMode(this.broomItemStack);
      ItemStack[] items = BroomItem.getBroomContainerItems(playerInventory.player.level().registryAccess(), broomItemStack);
      for (int i = 0; i < CONTAINER_SIZE && i < items.length; ++i) {
        container.setItem(i, items[i]);
      }
    }
  }

  /**
   * Save container items from the menu to entity or ItemStack
   */
  private void saveContainerToSource(Player player) {
    // Save to entity if it was opened from an entity
    if (this.broomEntity != null && !this.broomEntity.isRemoved()) {
      // Writes back only while the source still exists: entity not removed, stack not empty.
      int entityContainerSize = this.broomEntity.getContainerSize();
      for (int i = 0; i < CONTAINER_SIZE && i < entityContainerSize; ++i) {
        this.broomEntity.setContainerItem(i, container.getItem(i));
      }
    }

    // Save to the ItemStack if it was opened from a broom item
    if (this.broomItemStack != null && !this.broomItemStack.isEmpty()) {
      ItemStack[] items = new ItemStack[CONTAINER_SIZE];
      for (int i = 0; i < CONTAINER_SIZE; ++i) {
        items[i] = container.getItem(i);
      }
      BroomItem.setBroomContainerItems(player.level().registryAccess(), this.broomItemStack, items);
    }
  }

  /**
   * Handle shift-click item transfer
   * Slot assignments (37 total):
   * - Slot 0: Broom (1 slot)
   * - Slots 1-27: Player main inventory (9-35)
   * - Slots 28-36: Player hotbar (0-8)
   */
  @Override
  @NotNull
  public ItemStack quickMoveStack(@NotNull Player player, int index) {
    // Returns a copy of the original stack, or EMPTY when nothing moved, which ends the repeated
    // shift-click transfer.
    ItemStack originalStack = ItemStack.EMPTY;
    Slot slot = this.slots.get(index);

    if (slot != null && slot.hasItem()) {
      ItemStack slotStack = slot.getItem();
      originalStack = slotStack.copy();

      final int BROOM_SLOTS_END = 1;          // 0-0

      if (index < BROOM_SLOTS_END) {
        // Shift-click from Broom -> Player (end of slots – hotbar→main→back)
        if (!moveItemStackTo(slotStack, BROOM_SLOTS_END, this.slots.size(), true)) {
          return ItemStack.EMPTY;
        }
      } else if (!moveItemStackTo(slotStack, 0, BROOM_SLOTS_END, false)) {
        // Shift-click from Player -> Broom
        return ItemStack.EMPTY;
      }
      // Empties the source slot once its stack is fully moved, otherwise marks it changed.
      if (slotStack.isEmpty()) {
        slot.set(ItemStack.EMPTY);
      } else {
        slot.setChanged();
      }
    }

    return originalStack;
  }

  /**
   * Check if menu is still valid
   * Checks if broom entity/ItemStack still exists; without either source the menu is not valid
   */
  @Override
  public boolean stillValid(@NotNull Player player) {
    // Check if broom entity still exists (entity-based GUI)
    if (this.broomEntity != null) {
      // Entity menus close once the broom entity is removed.
      return !this.broomEntity.isRemoved();
    }

    // Check if broom ItemStack still exists (ItemStack-based GUI)
    if (this.broomItemStack != null) {
      // Item menus close once the broom stack is emptied.
      return !this.broomItemStack.isEmpty();
    }

    // No broom source
    return false;
  }

  @Override
  public void removed(@NotNull Player player) {
    // The superclass handles the carried stack before the container is written back.
    super.removed(player);

    // Save container items from the menu to entity or ItemStack
    saveContainerToSource(player);

    // Call stopOpen on container for open count tracking
    this.container.stopOpen(player);
  }
}
