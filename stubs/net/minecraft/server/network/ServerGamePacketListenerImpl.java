// Stand-in for Minecraft 1.21.1: the server's end of the local player's connection.
package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ServerboundContainerClosePacket;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    /**
     * The packet is handled at once on the local client connection in the same process, never
     * encoded or sent over a network as in the game.
     */
    @SuppressWarnings("unchecked")
    public void send(Packet<?> packet) {
        ((Packet<ClientGamePacketListener>) packet).handle(Minecraft.getInstance().getConnection());
    }

    public void send(CustomPacketPayload payload) {
        NetworkRegistry.handle(payload, Minecraft.getInstance().player, false);
    }

    public void handleContainerClose(ServerboundContainerClosePacket packet) {
        if (player.containerMenu.containerId == packet.containerId()) player.doCloseContainer();
    }
}
