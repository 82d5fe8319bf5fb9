// Stand-in for Minecraft 1.21.1, carrying NeoForge's extra menu data.
package net.minecraft.network.protocol.game;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.inventory.MenuType;

/**
 * Vanilla's packet has no extraData; NeoForge sends it separately.
 */
public record ClientboundOpenScreenPacket(int containerId, MenuType<?> type, Component title, ByteBuf extraData) implements Packet<ClientGamePacketListener> {
    public void handle(ClientGamePacketListener listener) {
        listener.handleOpenScreen(this);
    }
}
