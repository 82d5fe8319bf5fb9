/*
 * Packs a mod key press or release into one byte: the top bit marks key-down and the low seven
 * bits hold the ModKeyEvent.Type ordinal. The server handler checks that the player is idle,
 * validates the ordinal, parses the byte, and acts only on key-down. DISMOUNT and MENU act on the
 * broom being ridden. SUMMON and RECALL pass the first bell found in the inventory to BellItem.
 * Key releases are decoded but have no effect.
 */
package com.brinonia.brinonia_broom.network.packet;

import com.brinonia.brinonia_broom.ModItems;
import com.brinonia.brinonia_broom.ModMain;
import com.brinonia.brinonia_broom.entity.BroomEntity;
import com.brinonia.brinonia_broom.gui.BroomMenuProvider;
import com.brinonia.brinonia_broom.item.BellItem;
import com.brinonia.brinonia_broom.util.ModUtils;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record C2SModKeyPacket(byte value) implements CustomPacketPayload {

    public static class ModKeyEvent {
        /**
         * The order of these constants is the wire encoding, so reordering them changes the
         * meaning of bytes already sent.
         */
        public enum Type {
            DISMOUNT,
            MENU,
            SUMMON,
            RECALL,
        }

        Type key;
        boolean isDown;

        public ModKeyEvent(Type key, boolean isDown) {
            this.key = key;
            this.isDown = isDown;
        }
    }

    public static C2SModKeyPacket pack(ModKeyEvent key) {
        // For example, MENU pressed packs as 0x80 | 1 = 0x81, which is stored as the signed byte
        // -127.
        byte value = key.isDown ? (byte) 0x80 : (byte)0x00;
        // The ordinal must stay below 128 so it never sets the down flag.
        value |= (byte)key.key.ordinal();
        return new C2SModKeyPacket(value);
    }

    public static ModKeyEvent parse(C2SModKeyPacket payload) {
        // parse does no range check and throws on an out-of-range ordinal, so callers must
        // validate first, as handle does.
        ModKeyEvent.Type key = ModKeyEvent.Type.values()[payload.value() & 0x7F];
        // The byte is sign-extended, but the mask leaves only 0 or 0x80, so the greater-than-zero
        // test is correct for negative bytes.
        boolean isDown = (payload.value() & 0x80) > 0;
        return new ModKeyEvent(key, isDown);
    }

    public static final Type<C2SModKeyPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("brinonia_broom", "c2s_key"));
    public static final StreamCodec<ByteBuf, C2SModKeyPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BYTE, C2SModKeyPacket::value,
            C2SModKeyPacket::new
    );


    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(C2SModKeyPacket payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player && context.player().level() instanceof ServerLevel level) {
                // 如果玩家在使用道具，本次操作不予执行
                if (!ModUtils.isPlayerIdle(player))
                    return;
                // Bad ordinals are logged and dropped here because parse would otherwise index
                // past the array.
                if ((payload.value() & 0x7F) >= ModKeyEvent.Type.values().length) {
                    ModMain.LOGGER.warn("Invalid {} packet", TYPE);
                    return;
                }
                ModKeyEvent event = parse(payload);
                switch (event.key) {
                    case DISMOUNT -> {
                        if (event.isDown) {
                            Entity vehicle = player.getVehicle();
                            if (vehicle instanceof BroomEntity broom) {
                                player.stopRiding();
                            }
                        }
                    }

                    case MENU -> {
                        if (event.isDown) {
                            Entity vehicle = player.getVehicle();
                            if (vehicle instanceof BroomEntity broom) {
                                player.openMenu(new BroomMenuProvider(broom));
                            }
                        }

                    }

                    case SUMMON -> {
                        if (event.isDown) {
                            Inventory inventory = player.getInventory();
                            // Only the first bell in slot order is used, and the loop stops after
                            // it whether or not the summon succeeds.
                            for (int i = 0; i < inventory.getContainerSize(); ++i) {
                                ItemStack stack = inventory.getItem(i);
                                if (!stack.isEmpty() && stack.is(ModItems.BELL_ITEM)) {
                                    BellItem.trySummonBroom(stack, level, player);
                                    break;
                                }
                            }
                        }
                    }

                    case RECALL -> {
                        if (event.isDown) {
                            Inventory inventory = player.getInventory();
                            // As with SUMMON, only the first bell found is tried.
                            for (int i = 0; i < inventory.getContainerSize(); ++i) {
                                ItemStack stack = inventory.getItem(i);
                                if (!stack.isEmpty() && stack.is(ModItems.BELL_ITEM)) {
                                    BellItem.tryRecallBroom(stack, level, player);
                                    break;
                                }
                            }
                        }

                    }
                }

            }
        });
    }
}
