// Stand-in for NeoForge 21.1: writes block states (the mod has none).
package net.neoforged.neoforge.client.model.generators;

import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class BlockStateProvider implements DataProvider {
    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
    }

    protected abstract void registerStatesAndModels();

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        // Writes no files, unlike NeoForge, which saves block state JSON.
        registerStatesAndModels();
        return CompletableFuture.completedFuture(null);
    }
}
