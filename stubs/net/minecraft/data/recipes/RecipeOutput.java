// Stand-in for Minecraft 1.21.1 (net.minecraft.data.recipes.RecipeOutput): takes each built recipe.
// The real one takes a Recipe and an AdvancementHolder; this stand-in takes their JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public interface RecipeOutput {
    void accept(ResourceLocation id, JsonObject recipe, ResourceLocation advancementId, JsonObject advancement);
}
