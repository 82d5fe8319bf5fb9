/*
 * Sends one broom-menu mode change as a single byte. The two top bits pick the mode family: 11 is
 * effect mode, 0x is sit mode, and 10 is hover mode. The low six bits hold the enum ordinal. The
 * server handler decodes the byte, checks the ordinal against the enum size, and applies it to the
 * player's open BroomMenu; it does nothing when another menu is open.
 */
package com.brinonia.brinonia_broom.network.packet;

import com.brinonia.brinonia_broom.ModMain;
import com.brinonia.brinonia_broom.entity.BroomEntity.EffectMode;
import com.brinonia.brinonia_broom.entity.BroomEntity.HoverMode;
import com.brinonia.brinonia_broom.entity.BroomEntity.SitMode;
import com.brinonia.brinonia_broom.gui.BroomMenu;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

/**
 * 客户端改变飞天扫帚模式后数据包
 */
public class C2SChangeModePacket implements CustomPacketPayload {
    public static final Type<C2SChangeModePacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("brinonia_broom", "c2s_chmod"));
    /**
     * The encoded family flags plus ordinal; this byte is the whole payload on the wire.
     */
    private final byte data;

    public byte getData() {
        return data;
    }

    public C2SChangeModePacket(byte data) {
        this.data = data;
    }

    public C2SChangeModePacket(SitMode mode){
        // The top bit stays clear; the ordinal must stay below 64 to survive the 0x3F mask on
        // decode.
        this.data = (byte) mode.ordinal();
    }

    public C2SChangeModePacket(HoverMode mode){
        // For example, HoverMode ordinal 2 encodes as 0x82.
        this.data = (byte) (0x80 | mode.ordinal());
    }

    public C2SChangeModePacket(EffectMode mode){
        // For example, EffectMode ordinal 1 encodes as 0xC1.
        this.data = (byte) (0xC0 | mode.ordinal());
    }

    public static final StreamCodec<ByteBuf, C2SChangeModePacket> STREAM_CODEC =
            StreamCodec.composite(ByteBufCodecs.BYTE, C2SChangeModePacket::getData, C2SChangeModePacket::new);


    @Override
    public @NotNull Type<C2SChangeModePacket> type() {
        return TYPE;
    }

    public static void handle(C2SChangeModePacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            AbstractContainerMenu openingMenu = context.player().containerMenu;

            if (openingMenu instanceof BroomMenu menu) {
                // The effect test must come first because 0xC0 also has the 0x80 bit set and would
                // otherwise be read as hover. The signed byte is widened to an int, but the mask
                // removes the sign bits.
                if((packet.data & 0xC0) == 0xC0) {
                    int index = packet.data & 0x3F;
                    // An ordinal past the enum's end is logged and dropped instead of indexing out
                    // of bounds.
                    if (index >= EffectMode.values().length) {
                        ModMain.LOGGER.warn("Invalid {} packet", TYPE);
                        return;
                    }
                    menu.setEffectMode(EffectMode.values()[index]);
                } else if((packet.data & 0x80) == 0x00) {
                    int index = packet.data & 0x3F;
                    if (index >= SitMode.values().length) {
                        ModMain.LOGGER.warn("Invalid {} packet", TYPE);
                        return;
                    }
                    menu.setSitMode(SitMode.values()[index]);
                } else {
                    int index = packet.data & 0x3F;
                    if (index >= HoverMode.values().length) {
                        ModMain.LOGGER.warn("Invalid {} packet", TYPE);
                        return;
                    }
                    menu.setHoverMode(HoverMode.values()[index]);
                }
            }
        });
    }
}
