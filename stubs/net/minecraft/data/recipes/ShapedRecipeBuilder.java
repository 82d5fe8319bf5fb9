// Stand-in for Minecraft 1.21.1 (net.minecraft.data.recipes.ShapedRecipeBuilder): builds a shaped crafting recipe and its unlock advancement.
package net.minecraft.data.recipes;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class ShapedRecipeBuilder {
    private static final Gson GSON = new Gson();
    private final RecipeCategory category;
    private final ItemLike result;
    private final int count;
    private final List<String> rows = new ArrayList<>();
    private final Map<String, Object> key = new LinkedHashMap<>();
    private final Map<String, JsonElement> criteria = new LinkedHashMap<>();

    private ShapedRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result;
        this.count = count;
    }

    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result) {
        return shaped(category, result, 1);
    }

    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result, int count) {
        return new ShapedRecipeBuilder(category, result, count);
    }

    public ShapedRecipeBuilder define(Character symbol, ItemLike item) {
        if (symbol == ' ' || key.containsKey(symbol.toString())) {
            throw new IllegalArgumentException("Symbol '" + symbol + "' is reserved or already defined");
        }
        key.put(symbol.toString(), map("item", id(item).toString()));
        return this;
    }

    public ShapedRecipeBuilder pattern(String pattern) {
        if (!rows.isEmpty() && pattern.length() != rows.get(0).length()) {
            throw new IllegalArgumentException("Pattern must be the same width on every line!");
        }
        rows.add(pattern);
        return this;
    }

    public ShapedRecipeBuilder unlockedBy(String name, Criterion<?> criterion) {
        criteria.put(name, criterion.serializeToJson());
        return this;
    }

    // Saved under the result item's id.
    public void save(RecipeOutput recipeOutput) {
        ResourceLocation id = id(result);
        Set<String> used = rows.stream().flatMap(r -> r.chars().mapToObj(c -> String.valueOf((char) c)))
                .filter(c -> !c.equals(" ")).collect(Collectors.toSet());
        if (rows.isEmpty() || !used.equals(key.keySet()) || criteria.isEmpty()) {
            throw new IllegalStateException("Recipe " + id + " needs a pattern using exactly its defined symbols, and a criterion");
        }
        // The crafting book puts both categories this stand-in has under "misc".
        Map<String, Object> recipe = map("type", "minecraft:crafting_shaped", "category", "misc", "key", key, "pattern", rows,
                "result", map("count", count, "id", id.toString()));

        // Unlocked once the recipe is known or any criterion is met.
        Map<String, Object> all = map("has_the_recipe", map("conditions", map("recipe", id.toString()), "trigger", "minecraft:recipe_unlocked"));
        all.putAll(criteria);
        Map<String, Object> advancement = map("parent", "minecraft:recipes/root", "criteria", all,
                "requirements", List.of(List.copyOf(all.keySet())), "rewards", map("recipes", List.of(id.toString())));
        recipeOutput.accept(id, GSON.toJsonTree(recipe).getAsJsonObject(),
                ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "recipes/" + category.getFolderName() + "/" + id.getPath()),
                GSON.toJsonTree(advancement).getAsJsonObject());
    }

    // A map keeping the order of its keys, so the JSON written is the same on every run.
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static ResourceLocation id(ItemLike item) {
        return BuiltInRegistries.ITEM.getKey(item.asItem());
    }
}
