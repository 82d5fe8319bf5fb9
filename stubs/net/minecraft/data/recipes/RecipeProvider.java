// Stand-in for Minecraft 1.21.1 (net.minecraft.data.recipes.RecipeProvider): writes the recipes and their unlock advancements.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        this.output = output;
        this.registries = registries;
    }

    protected abstract void buildRecipes(RecipeOutput recipeOutput);

    protected static Criterion<InventoryChangeTrigger.TriggerInstance> has(ItemLike itemLike) {
        return InventoryChangeTrigger.TriggerInstance.hasItems(itemLike);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return registries.thenCompose(lookup -> {
            Set<ResourceLocation> ids = new HashSet<>();
            List<CompletableFuture<?>> saves = new ArrayList<>();
            buildRecipes((id, recipe, advancementId, advancement) -> {
                if (!ids.add(id)) {
                    throw new IllegalStateException("Duplicate recipe " + id);
                }
                saves.add(DataProvider.saveStable(cache, recipe, path(id, "recipe")));
                saves.add(DataProvider.saveStable(cache, advancement, path(advancementId, "advancement")));
            });
            return CompletableFuture.allOf(saves.toArray(CompletableFuture[]::new));
        });
    }

    private Path path(ResourceLocation id, String kind) {
        return output.getOutputFolder().resolve("data/" + id.getNamespace() + "/" + kind + "/" + id.getPath() + ".json");
    }

    @Override
    public String getName() {
        return "Recipes";
    }
}
