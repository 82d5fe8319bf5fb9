// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.client.model.generators.BlockStateProvider): writes block states and models.
// The mod has no blocks, so this stand-in offers no way to add one: a run only calls registerStatesAndModels.
package net.neoforged.neoforge.client.model.generators;

import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class BlockStateProvider implements DataProvider {
    private final String modid;

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.modid = modid;
    }

    protected abstract void registerStatesAndModels();

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        registerStatesAndModels();
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Block States: " + modid;
    }
}
