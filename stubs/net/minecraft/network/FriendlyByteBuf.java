// Stand-in for Minecraft 1.21.1 (net.minecraft.network.FriendlyByteBuf): a ByteBuf holding the bytes of a source buffer.
// Netty's WrappedByteBuf is package-private, so this extends a heap buffer and copies the source's readable bytes in
// instead of wrapping the source: later writes go to this buffer only.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

public class FriendlyByteBuf extends UnpooledHeapByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(UnpooledByteBufAllocator.DEFAULT, source.readableBytes(), Integer.MAX_VALUE);
        writeBytes(source, source.readerIndex(), source.readableBytes());
    }
}
