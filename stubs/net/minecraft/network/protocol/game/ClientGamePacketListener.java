// Stand-in for Minecraft 1.21.1: the client's handlers of game packets.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
    void handleTeleportEntity(ClientboundTeleportEntityPacket packet);

    void handleOpenScreen(ClientboundOpenScreenPacket packet);

    void handleContainerClose(ClientboundContainerClosePacket packet);
}
