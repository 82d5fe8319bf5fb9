/*
 * Carries four server config values to the client: an int checkInterval and three doubles for
 * maximum horizontal speed and the linear and angular acceleration factors. The client handler
 * passes them to ClientConfigHolder.syncFromServer in the same order.
 */
package com.brinonia.brinonia_broom.network.packet;

import com.brinonia.brinonia_broom.ClientConfigHolder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record S2CConfigSyncPacket(
        int checkInterval,
        double maxHorizontalSpeed, double accLinearFactor,
        double accAngularFactor) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<S2CConfigSyncPacket> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("brinonia_broom", "s2c_config_sync")
    );

    /**
     * Wire order is the int followed by the three doubles; changing it breaks decoding on clients
     * built with the old order.
     */
    public static final StreamCodec<ByteBuf, S2CConfigSyncPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, S2CConfigSyncPacket::checkInterval,
            ByteBufCodecs.DOUBLE, S2CConfigSyncPacket::maxHorizontalSpeed,
            ByteBufCodecs.DOUBLE, S2CConfigSyncPacket::accLinearFactor,
            ByteBufCodecs.DOUBLE, S2CConfigSyncPacket::accAngularFactor,
            S2CConfigSyncPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(S2CConfigSyncPacket payload, IPayloadContext context) {
        // enqueueWork applies the values on the client's main thread rather than the network
        // thread that decoded them.
        context.enqueueWork(() -> {
            ClientConfigHolder.syncFromServer(
                    payload.checkInterval(),
                    payload.maxHorizontalSpeed(), payload.accLinearFactor(), payload.accAngularFactor()
            );
        });
    }
}
