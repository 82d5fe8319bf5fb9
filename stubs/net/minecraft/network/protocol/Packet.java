// Stand-in for Minecraft 1.21.1: a vanilla packet, handled by the listener of the receiving side.
package net.minecraft.network.protocol;

public interface Packet<T> {
    void handle(T listener);
}
