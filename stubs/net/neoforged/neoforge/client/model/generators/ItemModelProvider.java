// Stand-in for NeoForge 21.1: writes item model JSON files.
package net.neoforged.neoforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider implements DataProvider {
    protected final String modid;
    private final PackOutput output;
    private final Map<ResourceLocation, ItemModelBuilder> models = new LinkedHashMap<>();

    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
    }

    protected abstract void registerModels();

    // A flat item model showing textures/item/<name>.png.
    public ItemModelBuilder basicItem(Item item) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        return withExistingParent(id.toString(), mcLoc("item/generated"))
                .texture("layer0", ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "item/" + id.getPath()));
    }

    public ItemModelBuilder withExistingParent(String name, ResourceLocation parent) {
        ItemModelBuilder builder = new ItemModelBuilder(parent);
        // A repeated name gets a fresh builder here, dropping earlier textures; NeoForge reuses
        // the existing builder and also throws when the parent model is missing.
        models.put(name.contains(":") ? ResourceLocation.parse(name) : modLoc(name), builder);
        return builder;
    }

    public ResourceLocation mcLoc(String name) {
        return ResourceLocation.withDefaultNamespace(name);
    }

    public ResourceLocation modLoc(String name) {
        return ResourceLocation.fromNamespaceAndPath(modid, name);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        models.clear();
        registerModels();
        return CompletableFuture.allOf(models.entrySet().stream().map(e -> DataProvider.saveStable(cache, e.getValue().json,
                output.getOutputFolder().resolve("assets/" + e.getKey().getNamespace() + "/models/item/" + e.getKey().getPath() + ".json")))
                .toArray(CompletableFuture[]::new));
    }
}
