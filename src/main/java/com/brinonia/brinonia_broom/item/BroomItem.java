/*
 * Defines the broom item, whose per-stack settings and stored inventory live in the stack's custom
 * data component. Every getter reads a copy of that tag, and every setter goes through updateTag,
 * so one setter never drops keys written by another. Using the item on a block builds a broom
 * entity on the server and consumes one item only once the entity is in the world. Sneaking
 * switches to the menu path: useOn passes, and use then opens BroomMenuProvider on the server.
 */
package com.brinonia.brinonia_broom.item;

import com.brinonia.brinonia_broom.entity.BroomEntity;
import com.brinonia.brinonia_broom.gui.BroomMenu;
import com.brinonia.brinonia_broom.gui.BroomMenuProvider;

import java.util.Arrays;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class BroomItem extends Item {
    public BroomItem(Properties properties) {
        super(properties);
    }

    // ====== 物品数据（CUSTOM_DATA） ======

    private static CompoundTag getTag(ItemStack stack) {
        // A stack without custom data gives an empty tag, so each getter below falls back to its
        // default or zero. copyTag hands out a copy, so edits reach the stack only when updateTag
        // stores them.
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }

    /**
     * Edits a copy of the custom data and writes it back, so other keys on the stack are kept.
     */
    private static void updateTag(ItemStack stack, Consumer<CompoundTag> edit) {
        CompoundTag tag = getTag(stack);
        edit.accept(tag);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    /**
     * Modes are stored as ordinals, as in the entity's NBT. An absent or out-of-range value gives the default.
     */
    private static <E extends Enum<E>> E getMode(ItemStack stack, String key, E[] values, E defaultMode) {
        CompoundTag tag = getTag(stack);
        // A missing key maps to -1, so it takes the same default path as a bad stored value. For
        // example, with three enum values a stored 1 gives values[1], while 3 or -1 gives
        // defaultMode.
        int i = tag.contains(key) ? tag.getInt(key) : -1;
        return i >= 0 && i < values.length ? values[i] : defaultMode;
    }

    public static UUID getBroomUUID(ItemStack stack) {
        CompoundTag tag = getTag(stack);
        // A broom item that never was an entity has no UUID, and returns null.
        return tag.hasUUID("BroomUUID") ? tag.getUUID("BroomUUID") : null;
    }

    public static void setBroomUUID(ItemStack stack, UUID uuid) {
        updateTag(stack, tag -> tag.putUUID("BroomUUID", uuid));
    }

    public static BroomEntity.SitMode getBroomSitMode(ItemStack stack) {
        return getMode(stack, "SitMode", BroomEntity.SitMode.values(), BroomEntity.DEFAULT_SIT_MODE);
    }

    public static void setBroomSitMode(ItemStack stack, BroomEntity.SitMode mode) {
        updateTag(stack, tag -> tag.putInt("SitMode", mode.ordinal()));
    }

    public static BroomEntity.HoverMode getBroomHoverMode(ItemStack stack) {
        return getMode(stack, "HoverMode", BroomEntity.HoverMode.values(), BroomEntity.DEFAULT_FLOAT_MODE);
    }

    public static void setBroomHoverMode(ItemStack stack, BroomEntity.HoverMode mode) {
        updateTag(stack, tag -> tag.putInt("HoverMode", mode.ordinal()));
    }

    public static BroomEntity.EffectMode getBroomEffectMode(ItemStack stack) {
        return getMode(stack, "EffectMode", BroomEntity.EffectMode.values(), BroomEntity.DEFAULT_EFFECT_MODE);
    }

    public static void setBroomEffectMode(ItemStack stack, BroomEntity.EffectMode mode) {
        updateTag(stack, tag -> tag.putInt("EffectMode", mode.ordinal()));
    }

    public static float getBroomYRot(ItemStack stack) {
        // getFloat returns 0 for a missing key, so a stack that never stored a rotation reports 0
        // degrees.
        return getTag(stack).getFloat("YRot");
    }

    public static void setBroomYRot(ItemStack stack, float yRot) {
        updateTag(stack, tag -> tag.putFloat("YRot", yRot));
    }

    /**
     * Saved as BroomEntity saves them: a list of the non-empty stacks, each with its "Slot". Missing slots and
     * stacks that fail to parse are empty.
     */
    public static ItemStack[] getBroomContainerItems(HolderLookup.Provider registries, ItemStack stack) {
        // The array length comes from the menu's container size, not from the list, so every index
        // is first set to EMPTY. 10 is the compound tag type, so list entries of any other type
        // are not read.
        ItemStack[] items = new ItemStack[BroomMenu.CONTAINER_SIZE];
        Arrays.fill(items, ItemStack.EMPTY);
        ListTag listTag = getTag(stack).getList("ContainerItems", 10);
        for (int i = 0; i < listTag.size(); i++) {
            CompoundTag itemTag = listTag.getCompound(i);
            // A missing Slot reads as 0. An entry with an out-of-range slot is skipped, and a
            // later entry with the same slot overwrites an earlier one.
            int slot = itemTag.getInt("Slot");
            if (slot >= 0 && slot < items.length) {
                // Slot is stripped so that the rest is plain stack data for ItemStack.parse. Only
                // the copied tag is edited.
                itemTag.remove("Slot");
                items[slot] = ItemStack.parse(registries, itemTag).orElse(ItemStack.EMPTY);
            }
        }
        return items;
    }

    public static void setBroomContainerItems(HolderLookup.Provider registries, ItemStack stack, ItemStack[] items) {
        ListTag listTag = new ListTag();
        for (int i = 0; i < items.length; i++) {
            // Empty stacks are skipped, so the list holds only occupied slots. An all-empty array
            // writes an empty list, which replaces any earlier contents.
            if (!items[i].isEmpty()) {
                // The cast assumes a non-empty stack saves as a compound tag.
                CompoundTag itemTag = (CompoundTag) items[i].save(registries);
                itemTag.putInt("Slot", i);
                listTag.add(itemTag);
            }
        }
        updateTag(stack, tag -> tag.put("ContainerItems", listTag));
    }

    // ====== 使用 ======

    @Override
    public @NotNull InteractionResult useOn(@NotNull UseOnContext context) {
        Player player = context.getPlayer();
        // Sneaking passes, so the use below opens the menu instead of placing a broom.
        if (player == null || player.isShiftKeyDown()) {
            return InteractionResult.PASS;
        }
        Level level = context.getLevel();
        // The client reports success without creating anything; only the server below creates the
        // entity.
        if (level.isClientSide) {
            return InteractionResult.SUCCESS;
        }
        ItemStack stack = context.getItemInHand();
        // The casts rely on having passed the client check above. A null result also ends in FAIL
        // below. The collision test shrinks the box by 0.1 on every face, so a broom that only
        // touches neighbouring blocks still counts as free.
        BroomEntity broom = BroomEntity.createBroomEntity((ServerLevel) level, (ServerPlayer) player, stack, context.getClickLocation());
        // A broom that would collide is not placed, and the item stays.
        if (broom == null || !level.noCollision(broom, broom.getBoundingBox().inflate(-0.1))) {
            return InteractionResult.FAIL;
        }
        // The entity is added before the stack shrinks. On FAIL neither step happens, so the item
        // is kept.
        level.addFreshEntity(broom);
        stack.shrink(1);
        return InteractionResult.CONSUME;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Without sneaking, a right-click in the air does nothing; a broom is placed only through
        // useOn.
        if (!player.isShiftKeyDown()) {
            return InteractionResultHolder.pass(stack);
        }
        if (!level.isClientSide) {
            // 潜行使用：打开物品的属性界面。The menu locks the hotbar column holding the stack; the offhand is no column.
            player.openMenu(new BroomMenuProvider(stack, hand == InteractionHand.MAIN_HAND ? player.getInventory().selected : 255));
        }
        // sidedSuccess gives success on the client and consume on the server.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }
}
