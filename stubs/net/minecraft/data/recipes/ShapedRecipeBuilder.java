// Stand-in for Minecraft 1.21.1: builds a shaped crafting recipe.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class ShapedRecipeBuilder {
    private final ItemLike result;
    private final List<String> rows = new ArrayList<>();
    private final JsonObject key = new JsonObject();
    private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();

    private ShapedRecipeBuilder(ItemLike result) {
        this.result = result;
    }

    // Both categories here are in the crafting book's "misc" tab.
    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result) {
        return new ShapedRecipeBuilder(result);
    }

    public ShapedRecipeBuilder define(Character symbol, ItemLike item) {
        JsonObject ingredient = new JsonObject();
        ingredient.addProperty("item", id(item).toString());
        // A repeated symbol silently replaces the earlier one here, where Minecraft throws when a
        // symbol is defined twice.
        key.add(symbol.toString(), ingredient);
        return this;
    }

    public ShapedRecipeBuilder pattern(String pattern) {
        // Rows of different widths are caught only in save here, where Minecraft throws as soon as
        // the row is added.
        rows.add(pattern);
        return this;
    }

    public ShapedRecipeBuilder unlockedBy(String name, Criterion<?> criterion) {
        criteria.put(name, criterion);
        return this;
    }

    // Saved under the result's id.
    public void save(RecipeOutput recipeOutput) {
        ResourceLocation id = id(result);
        Set<String> used = new HashSet<>(List.of(String.join("", rows).replace(" ", "").split("")));
        if (criteria.isEmpty() || !used.equals(key.keySet()) || rows.stream().map(String::length).distinct().count() != 1) {
            throw new IllegalStateException("Recipe " + id + " needs a criterion and a pattern of one width using exactly its symbols");
        }
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:crafting_shaped");
        json.addProperty("category", "misc");
        json.add("key", key);
        JsonArray pattern = new JsonArray();
        rows.forEach(pattern::add);
        json.add("pattern", pattern);
        JsonObject out = new JsonObject();
        out.addProperty("count", 1);
        out.addProperty("id", id.toString());
        json.add("result", out);
        recipeOutput.accept(id, json);
    }

    private static ResourceLocation id(ItemLike item) {
        return BuiltInRegistries.ITEM.getKey(item.asItem());
    }
}
