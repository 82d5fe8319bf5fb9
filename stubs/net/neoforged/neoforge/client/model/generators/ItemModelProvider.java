// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.client.model.generators.ItemModelProvider): writes item model JSON files.
package net.neoforged.neoforge.client.model.generators;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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
        return getBuilder(id, mcLoc("item/generated"))
                .texture("layer0", ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "item/" + id.getPath()));
    }

    public ItemModelBuilder withExistingParent(String name, ResourceLocation parent) {
        return getBuilder(name.contains(":") ? ResourceLocation.parse(name) : modLoc(name), parent);
    }

    private ItemModelBuilder getBuilder(ResourceLocation id, ResourceLocation parent) {
        ItemModelBuilder builder = new ItemModelBuilder(parent);
        models.put(id, builder);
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
        List<CompletableFuture<?>> saves = new ArrayList<>();
        models.forEach((id, model) -> saves.add(DataProvider.saveStable(cache, model.toJson(),
                output.getOutputFolder().resolve("assets/" + id.getNamespace() + "/models/item/" + id.getPath() + ".json"))));
        return CompletableFuture.allOf(saves.toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() {
        return "Item Models: " + modid;
    }
}
