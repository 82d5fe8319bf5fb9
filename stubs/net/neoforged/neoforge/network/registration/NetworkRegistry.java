// Stand-in for NeoForge 21.1: the registered payloads, and their delivery inside one JVM.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class NetworkRegistry {
    private static final Map<ResourceLocation, Entry<?>> PAYLOADS = new HashMap<>();

    record Entry<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler, boolean toServer) {
    }

    static <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler, boolean toServer) {
        if (PAYLOADS.putIfAbsent(type.id(), new Entry<>(codec, handler, toServer)) != null) {
            throw new IllegalStateException("Payload " + type.id() + " registered twice");
        }
    }

    /** Not in the real NeoForge: lets the host list what was registered. */
    public static java.util.Set<ResourceLocation> payloadIds() {
        return PAYLOADS.keySet();
    }

    /** Encodes the payload with its registered codec, decodes it again and hands it to the other side's handler. */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void handle(CustomPacketPayload payload, Player receiver, boolean toServer) {
        Entry<T> entry = (Entry<T>) PAYLOADS.get(payload.type().id());
        if (entry == null || entry.toServer() != toServer) {
            throw new IllegalStateException("No " + (toServer ? "serverbound" : "clientbound") + " handler for payload " + payload.type().id());
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), receiver.registryAccess());
        entry.codec().encode(buf, (T) payload);
        T decoded = entry.codec().decode(buf);
        // The handler runs before this returns, on the sending thread, unlike NeoForge, where it
        // runs when the packet arrives on the receiving side.
        entry.handler().handle(decoded, new IPayloadContext() {
            public Player player() {
                return receiver;
            }

            public CompletableFuture<Void> enqueueWork(Runnable task) {
                return CompletableFuture.runAsync(task, Runnable::run);
            }
        });
    }
}
