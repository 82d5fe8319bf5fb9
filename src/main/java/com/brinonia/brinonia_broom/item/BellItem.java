/*
 * Bell item bound to one broom through a UUID kept in the stack's custom data. The static helpers
 * take a server level and player. tryRecallBroom turns the loaded bound broom entity into an item
 * for the player, dropping it at their feet if the inventory is full, then removes the entity.
 * trySummonBroom teleports that entity to the player or, if none is loaded, spawns one from a
 * matching broom item in the inventory and mounts the player. Using the bell on the client only
 * sends an action packet.
 */
package com.brinonia.brinonia_broom.item;

import com.brinonia.brinonia_broom.ModItems;
import com.brinonia.brinonia_broom.entity.BroomEntity;
import com.brinonia.brinonia_broom.network.packet.C2SBroomActionPacket;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;

public class BellItem extends Item {
    public BellItem(Properties itemProperties) {
        super(itemProperties);
    }

    /**
     * 设置法铃绑定的扫帚UUID
     */
    public static void setBroomUUID(ItemStack stack, UUID uuid) {
        // copyTag gives a detached tag, so the edit reaches the stack only when a new CustomData
        // is set back; a stack without custom data starts from an empty tag.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        tag.putUUID("BroomUUID", uuid);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    /**
     * 获取法铃绑定的扫帚UUID
     */
    public static UUID getBroomUUID(ItemStack stack) {
        // Reads from a copy and returns null when no UUID was stored, which both helpers treat as
        // an unbound bell.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        if (tag.contains("BroomUUID")) {
            return tag.getUUID("BroomUUID");
        }
        return null;
    }

    /**
     * 法铃追踪扫帚搜索半径
     */
    public static double recallRadius = 32;

    /**
     * 尝试直接收回扫帚
     */
    public static boolean tryRecallBroom(ItemStack bell, ServerLevel level, ServerPlayer player) {
        UUID broomUUID = getBroomUUID(bell);
        if(broomUUID != null) {
            // Finds only entities loaded in this level; a broom elsewhere gives null, so recall
            // returns false.
            Entity entity = level.getEntity(broomUUID);
            if(entity instanceof BroomEntity broom){
                ItemStack broomStack = broom.toItemStack();

                // 将扫帚放到玩家物品栏
                if(!player.getInventory().add(broomStack)){
                    // 如果玩家空间不足无法放入扫帚，则生成物品实体
                    ItemEntity broomItemEntity = new ItemEntity(player.level(), player.getX(), player.getY(), player.getZ(), broomStack);
                    broomItemEntity.setDefaultPickUpDelay();
                    player.level().addFreshEntity(broomItemEntity);
                }

                // A player riding this broom dismounts before the broom entity is removed, so they
                // are not left riding a discarded vehicle.
                if (player.getVehicle() == broom) {
                    player.stopRiding();
                }
                broom.discard();
                return true;
            }
        }
        return false;
    }

    /**
     * 尝试将扫帚传送到身边
     */
    public static boolean trySummonBroom(ItemStack bell, ServerLevel level, ServerPlayer player) {
        UUID broomUUID = getBroomUUID(bell);
        // 如果附近有扫帚
        if (broomUUID != null) {
            Entity entity = level.getEntity(broomUUID);
            if(entity instanceof BroomEntity broom) {
                // Moves the broom to the player's exact position without mounting them, unlike the
                // inventory path below.
                broom.teleportTo(player.getX(), player.getY(), player.getZ());
                return true;
            }
        }

        // 如果附近没有扫帚，且物品栏中有扫帚
        Inventory inventory = player.getInventory();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            // Objects.equals also counts two nulls as equal, so an unbound bell matches a broom
            // item for which getBroomUUID also returns null.
            if (!stack.isEmpty() && stack.is(ModItems.BROOM_ITEM) && Objects.equals(BroomItem.getBroomUUID(stack), getBroomUUID(bell))) {
                // The entity is built but not yet added; if the collision test below fails it is
                // abandoned and the item stays in the inventory.
                BroomEntity broom = BroomEntity.createBroomEntity(level, player, stack, player.position());
                // 检查扫帚实体生成位置是否无碰撞，缩小碰撞箱以搜索可立足的空间
                if(!level.noBlockCollision(broom, broom.getBoundingBox().inflate(-0.1))){
                    // Gives up at once, without trying later slots; only the first matching broom
                    // item is ever tried.
                    return false;
                }
                level.addFreshEntity(broom);
                player.startRiding(broom);
                stack.shrink(1);
                return true;
            }
        }
        return false;
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag tooltipFlag) {
        UUID broomUUID = getBroomUUID(stack);
        if (broomUUID != null) {
            tooltipComponents.add(Component.translatable("item.brinonia_broom.bell.tooltip.bound", broomUUID.toString()));
        } else {
            tooltipComponents.add(Component.translatable("item.brinonia_broom.bell.tooltip.unbound"));
        }
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        // 客户端发包请求，服务端执行
        if(level.isClientSide) {
            PacketDistributor.sendToServer(new C2SBroomActionPacket());
        }
        // Returns success on both sides so the hand swing plays; the server side does nothing here
        // and leaves the work to the packet's handler.
        return InteractionResultHolder.success(player.getItemInHand(hand));
    }
}
