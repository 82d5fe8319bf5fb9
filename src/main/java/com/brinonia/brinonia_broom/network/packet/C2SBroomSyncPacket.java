/*
 * Sends a rider's broom roll and pendant state from the client to the server. The server looks the
 * broom up by network id, stores only zRot on it, and rebroadcasts all three values to every
 * player tracking it as an S2CBroomSyncPacket. Nothing happens when the id does not resolve to a
 * BroomEntity in a server level.
 */
package com.brinonia.brinonia_broom.network.packet;

import com.brinonia.brinonia_broom.entity.BroomEntity;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record C2SBroomSyncPacket(int entityId, float zRot, float pendantRoll, float pendantPitch) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<C2SBroomSyncPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("brinonia_broom", "c2s_broom_sync"));
    /**
     * Wire order is the int id followed by zRot, pendantRoll and pendantPitch; sender and codec
     * must agree on this order.
     */
    public static final StreamCodec<ByteBuf, C2SBroomSyncPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, C2SBroomSyncPacket::entityId,
            ByteBufCodecs.FLOAT, C2SBroomSyncPacket::zRot,
            ByteBufCodecs.FLOAT, C2SBroomSyncPacket::pendantRoll,
            ByteBufCodecs.FLOAT, C2SBroomSyncPacket::pendantPitch,
            C2SBroomSyncPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(C2SBroomSyncPacket payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            Entity entity = context.player().level().getEntity(payload.entityId);
            if (entity instanceof BroomEntity broom && broom.level() instanceof ServerLevel) {
                // Only zRot is stored server side; the pendant values are just passed on to the
                // other clients.
                broom.setZRot(payload.zRot());
                // 广播
                PacketDistributor.sendToPlayersTrackingEntity(broom,
                        new S2CBroomSyncPacket(payload.entityId, payload.zRot, payload.pendantPitch, payload.pendantRoll));
            }
        });
    }
}
