/*
 * Lets a client get off its broom while passing along its current velocity. On the server, an idle
 * player riding a broom is dismounted. The client velocity is applied to the broom only in hover
 * mode NEVER. The broom's roll and pendant state are then rebroadcast to tracking players so their
 * view of the empty broom updates.
 */
package com.brinonia.brinonia_broom.network.packet;

import com.brinonia.brinonia_broom.entity.BroomEntity;
import com.brinonia.brinonia_broom.util.ModUtils;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record C2SDismountPacket(double speedX, double speedY, double speedZ) implements CustomPacketPayload {

    public static final Type<C2SDismountPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("brinonia_broom", "c2s_dismount"));
    /**
     * The payload is three doubles, x, y and z, encoded in that order.
     */
    public static final StreamCodec<ByteBuf, C2SDismountPacket> STREAM_CODEC = StreamCodec.composite(
              ByteBufCodecs.DOUBLE, C2SDismountPacket::speedX,
              ByteBufCodecs.DOUBLE, C2SDismountPacket::speedY,
              ByteBufCodecs.DOUBLE, C2SDismountPacket::speedZ,
            C2SDismountPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(C2SDismountPacket payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player) {
                Entity vehicle = player.getVehicle();
                // A busy player stays mounted, and the speed sent is discarded.
                if (!ModUtils.isPlayerIdle(player))
                    return;
                if (vehicle instanceof BroomEntity broom) {
                    player.stopRiding();
                    // 锁旋时不传速度
                    if(broom.getHoverMode() == BroomEntity.HoverMode.NEVER) {
                        broom.setDeltaMovement(payload.speedX, payload.speedY, payload.speedZ);
                    }
                    // 解绑后，改变玩家视角也需要更新扫帚朝向
                    PacketDistributor.sendToPlayersTrackingEntity(broom,
                            new S2CBroomSyncPacket(broom.getId(), broom.getZRot(), broom.pendantPitch, broom.pendantRoll));
                }
            }
        });
    }
}
