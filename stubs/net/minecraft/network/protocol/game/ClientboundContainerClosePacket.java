// Stand-in for Minecraft 1.21.1: the server closed a menu.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundContainerClosePacket(int containerId) implements Packet<ClientGamePacketListener> {
    public void handle(ClientGamePacketListener listener) {
        listener.handleContainerClose(this);
    }
}
