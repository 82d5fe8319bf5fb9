// Stand-in for NeoForge 21.1: sends payloads to the server or to players.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Minecraft.getInstance().getConnection().send(payload);
        for (CustomPacketPayload p : payloads) Minecraft.getInstance().getConnection().send(p);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        player.connection.send(payload);
        for (CustomPacketPayload p : payloads) player.connection.send(p);
    }

    public static void sendToPlayersTrackingEntity(Entity entity, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        if (entity.level() instanceof ServerLevel level) {
            // Sends to every player in the level except the entity; NeoForge sends only to players
            // tracking it.
            for (ServerPlayer player : level.players()) {
                if (player != entity) sendToPlayer(player, payload, payloads);
            }
        }
    }
}
