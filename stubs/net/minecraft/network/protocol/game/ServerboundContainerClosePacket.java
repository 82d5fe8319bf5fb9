// Stand-in for Minecraft 1.21.1: the client closed a menu.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

/**
 * Vanilla handles through the ServerGamePacketListener interface.
 */
public record ServerboundContainerClosePacket(int containerId) implements Packet<ServerGamePacketListenerImpl> {
    public void handle(ServerGamePacketListenerImpl listener) {
        listener.handleContainerClose(this);
    }
}
