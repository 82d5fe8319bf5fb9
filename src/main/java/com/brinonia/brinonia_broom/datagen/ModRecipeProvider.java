/*
 * Generates the crafting recipes for the broom and the bell as shaped recipes built from vanilla
 * items, and writes them to the recipe output the data generator passes in. The broom is filed
 * under transportation and the bell under miscellaneous. Saving without an explicit id names each
 * recipe after its result item.
 */
package com.brinonia.brinonia_broom.datagen;

import com.brinonia.brinonia_broom.ModItems;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.world.item.Items;

public class ModRecipeProvider extends RecipeProvider {
    public ModRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    /**
     * In each pattern, a space is an empty grid cell and every other character must be defined
     * below. Each recipe unlocks in the recipe book once the player holds its named ingredient.
     */
    @Override
    protected void buildRecipes(RecipeOutput recipeOutput) {
        // A diagonal stick handle with wheat bristles tied on by string.
        ShapedRecipeBuilder.shaped(RecipeCategory.TRANSPORTATION, ModItems.BROOM_ITEM.get())
                .pattern("  S")
                .pattern(" S ")
                .pattern("WT ")
                .define('S', Items.STICK)
                .define('W', Items.WHEAT)
                .define('T', Items.STRING)
                .unlockedBy("has_stick", has(Items.STICK))
                .save(recipeOutput);

        // A gold bell hung on string, with an iron clapper.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.BELL_ITEM.get())
                .pattern(" T ")
                .pattern("GGG")
                .pattern("GIG")
                .define('T', Items.STRING)
                .define('G', Items.GOLD_INGOT)
                .define('I', Items.IRON_INGOT)
                .unlockedBy("has_gold_ingot", has(Items.GOLD_INGOT))
                .save(recipeOutput);
    }
}
