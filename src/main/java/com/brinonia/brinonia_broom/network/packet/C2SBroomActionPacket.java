/*
 * Handles a data-free client request that toggles the player's broom on the server. A player
 * riding a broom has it turned back into an item. Otherwise the broom bound to the first bell in
 * the inventory is recalled if it is alive in this level. Failing that, a broom item from the
 * inventory is spawned and ridden. All work runs through enqueueWork on the server thread and is
 * skipped when ModUtils.isPlayerIdle reports the player as busy. findFirst and findBroom scan
 * inventory slots in index order.
 */
package com.brinonia.brinonia_broom.network.packet;

import com.brinonia.brinonia_broom.ModItems;
import com.brinonia.brinonia_broom.entity.BroomEntity;
import com.brinonia.brinonia_broom.item.BellItem;
import com.brinonia.brinonia_broom.item.BroomItem;
import com.brinonia.brinonia_broom.util.ModUtils;

import io.netty.buffer.ByteBuf;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

public record C2SBroomActionPacket() implements CustomPacketPayload {

    public static final Type<C2SBroomActionPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("brinonia_broom", "c2s_broom_action"));
    /**
     * StreamCodec.unit writes no bytes, and every decode yields this same shared instance, which
     * is harmless because the record has no fields.
     */
    public static final StreamCodec<ByteBuf, C2SBroomActionPacket> STREAM_CODEC = StreamCodec.unit(new C2SBroomActionPacket());

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(C2SBroomActionPacket payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player && player.level() instanceof ServerLevel level) {
                // 如果玩家在使用道具，本次操作不予执行
                if (!ModUtils.isPlayerIdle(player))
                    return;

                Entity vehicle = player.getVehicle();
                if (vehicle instanceof BroomEntity broom) {
                    recallToItem(level, player, broom);
                } else {
                    Inventory inv = player.getInventory();

                    // 查找绑定的铃铛的UUID
                    ItemStack bell = findFirst(inv, ModItems.BELL_ITEM.get());
                    // uuid stays null when no bell is carried; findBroom then simply returns the
                    // first broom item it meets.
                    UUID uuid = bell.isEmpty() ? null : BellItem.getBroomUUID(bell);
                    // 查找召唤出来的飞天扫帚
                    if (uuid != null) {
                        // The lookup only searches this server level, so a bound broom in another
                        // dimension is not found and a broom item is deployed instead.
                        Entity entity = level.getEntity(uuid);
                        // The isAlive check keeps a broom that was already removed from being
                        // turned into an item a second time.
                        if (entity instanceof BroomEntity broom && broom.isAlive()) {
                            recallToItem(level, player, broom);
                            // Returning here stops the same request from also deploying a broom
                            // from the inventory.
                            return;
                        }
                    }

                    // 绑定的飞天扫帚没有召唤出来，查找绑定的飞天扫帚
                    ItemStack broomStack = findBroom(inv, uuid);
                    if (!broomStack.isEmpty()) {
                        deployAndRide(level, player, broomStack);
                    }
                }
            }

        });
    }

    private static void recallToItem(ServerLevel level, ServerPlayer player, BroomEntity broom) {
        ItemStack stack = broom.toItemStack();
        // If the stack does not fit, what is left of it is dropped as an item entity at the
        // player's position, so the broom is never lost.
        if (!player.getInventory().add(stack)) {
            // 添加失败，释放在玩家位置
            ItemEntity item = new ItemEntity(level, player.getX(), player.getY(), player.getZ(), stack);
            item.setDefaultPickUpDelay();
            level.addFreshEntity(item);
        }
        // The player is dismounted before the entity is discarded, so the dismount runs while the
        // broom still exists.
        if (player.getVehicle() == broom) {
            player.stopRiding(); // 触发下坐事件
        }

        broom.discard();
    }

    private static void deployAndRide(ServerLevel level, ServerPlayer player, ItemStack broomStack) {
        // The broom spawns 0.125 blocks above the player's feet.
        Vec3 spawnPos = player.position().add(0, 0.125, 0);
        BroomEntity broom = BroomEntity.createBroomEntity(level, player, broomStack, spawnPos);
        // A null broom aborts the deploy before anything is added to the world, and the item is
        // not consumed.
        if (broom == null) {
            return;
        }
        // The stored yaw is restored before the collision test, so the test uses the broom's final
        // orientation.
        broom.setYRot(BroomItem.getBroomYRot(broomStack));

        // The box is shrunk by 0.1 on every face (a 1-wide box tests as 0.8), so merely touching a
        // block does not count; a real overlap aborts and keeps the item.
        if (!level.noBlockCollision(broom, broom.getBoundingBox().inflate(-0.1))) {
            return;
        }
        // 撞方块了也不生成
        level.addFreshEntity(broom);

        player.startRiding(broom); // 触发上坐事件
        // broomStack is the live inventory stack, so shrinking it removes the broom from its slot,
        // and this happens only after spawning and mounting.
        broomStack.shrink(1); // 消耗物品
    }

    private static ItemStack findFirst(Inventory inv, Item target) {
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack stack = inv.getItem(i);
            if (!stack.isEmpty() && stack.is(target)) {
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }

    private static ItemStack findBroom(Inventory inv, UUID targetUUID) {
        ItemStack fallback = ItemStack.EMPTY;
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack stack = inv.getItem(i);
            if (!stack.isEmpty() && stack.is(ModItems.BROOM_ITEM)) {
                if(targetUUID != null && Objects.equals(BroomItem.getBroomUUID(stack), targetUUID)){
                    return stack;
                }
                // Only the first broom seen is kept as the fallback; later non-matching brooms are
                // ignored.
                if (fallback.isEmpty()) {
                    fallback = stack;
                }
            }
        }
        return fallback;
    }
}
