// Stand-in for Minecraft 1.21.1: an entity's exact position and rotation.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public record ClientboundTeleportEntityPacket(int id, double x, double y, double z, float yRot, float xRot, boolean onGround) implements Packet<ClientGamePacketListener> {
    public ClientboundTeleportEntityPacket(Entity entity) {
        // Keeps the rotations as exact floats, where Minecraft packs each into a byte of 256
        // steps.
        this(entity.getId(), entity.getX(), entity.getY(), entity.getZ(), entity.getYRot(), entity.getXRot(), entity.onGround());
    }

    public void handle(ClientGamePacketListener listener) {
        listener.handleTeleportEntity(this);
    }
}
