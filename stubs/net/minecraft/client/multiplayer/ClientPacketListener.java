// Stand-in for Minecraft 1.21.1: the client's end of the connection to the integrated server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundContainerClosePacket;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.network.protocol.game.ClientboundTeleportEntityPacket;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public class ClientPacketListener implements ClientGamePacketListener {
    private final ServerGamePacketListenerImpl server;

    public ClientPacketListener(ServerGamePacketListenerImpl server) {
        this.server = server;
    }

    /**
     * The packet is handled at once on the calling thread; the game sends it over the connection
     * and the server handles it on its own thread.
     */
    @SuppressWarnings("unchecked")
    public void send(Packet<?> packet) {
        ((Packet<ServerGamePacketListenerImpl>) packet).handle(server);
    }

    public void send(CustomPacketPayload payload) {
        NetworkRegistry.handle(payload, server.player, true);
    }

    /** What this client moves itself keeps its own position. */
    public void handleTeleportEntity(ClientboundTeleportEntityPacket packet) {
        Entity entity = Minecraft.getInstance().level.getEntity(packet.id());
        if (entity != null && !entity.isControlledByLocalInstance()) {
            entity.lerpTo(packet.x(), packet.y(), packet.z(), packet.yRot(), packet.xRot(), 3);
            entity.setOnGround(packet.onGround());
        }
    }

    public void handleOpenScreen(ClientboundOpenScreenPacket packet) {
        Minecraft mc = Minecraft.getInstance();
        MenuScreens.create(packet.type(), mc, packet.containerId(), packet.title(), new RegistryFriendlyByteBuf(packet.extraData(), mc.level.registryAccess()));
    }

    public void handleContainerClose(ClientboundContainerClosePacket packet) {
        Minecraft.getInstance().player.clientSideCloseContainer();
    }
}
