// Stand-in for Minecraft 1.21.1: reads a value from a buffer.
package net.minecraft.network.codec;

public interface StreamDecoder<I, T> {
    T decode(I buffer);
}
