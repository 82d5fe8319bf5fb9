/*
 * Applies on the client the broom roll and pendant state that the server broadcasts. The broom is
 * looked up by network id in the client level. If the local instance controls the broom, the
 * update is skipped. Otherwise zRot is eased in through myLerpTo and the pendant fields are set
 * directly.
 */
package com.brinonia.brinonia_broom.network.packet;

import com.brinonia.brinonia_broom.entity.BroomEntity;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record S2CBroomSyncPacket(int entityId, float zRot, float pendantPitch, float pendantRoll) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<S2CBroomSyncPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("brinonia_broom", "s2c_broom_sync"));
    /**
     * Wire order is the id, zRot, pendantPitch, pendantRoll, which differs from the C2S packet's
     * roll-then-pitch order.
     */
    public static final StreamCodec<ByteBuf, S2CBroomSyncPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, S2CBroomSyncPacket::entityId,
            ByteBufCodecs.FLOAT, S2CBroomSyncPacket::zRot,
            ByteBufCodecs.FLOAT, S2CBroomSyncPacket::pendantPitch,
            ByteBufCodecs.FLOAT, S2CBroomSyncPacket::pendantRoll,
            S2CBroomSyncPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(S2CBroomSyncPacket payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            Entity entity = context.player().level().getEntity(payload.entityId);
            if (entity instanceof BroomEntity broom ) {
                // 如果骑着的是你，并且当前控制权在你，跳过更新（你自己算的比较准）
                if(broom.isControlledByLocalInstance()){
                    return;
                }
                // zRot is interpolated, while the two pendant angles are set to the new values at
                // once.
                broom.myLerpTo(payload.zRot());
                broom.pendantPitch = payload.pendantPitch;
                broom.pendantRoll = payload.pendantRoll;
            }
        });
    }
}
