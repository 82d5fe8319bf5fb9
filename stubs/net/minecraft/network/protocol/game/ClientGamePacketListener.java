// Stand-in for Minecraft 1.21.1 (net.minecraft.network.protocol.game.ClientGamePacketListener): the client's handlers of game packets.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
    void handleTeleportEntity(ClientboundTeleportEntityPacket packet);

    void handleOpenScreen(ClientboundOpenScreenPacket packet);

    void handleContainerClose(ClientboundContainerClosePacket packet);
}
