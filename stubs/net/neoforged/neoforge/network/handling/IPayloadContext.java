// Stand-in for NeoForge 21.1: the receiving side's player and main thread.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    /** Runs the task on the receiving side's main thread, which is this thread here. */
    CompletableFuture<Void> enqueueWork(Runnable task);
}
