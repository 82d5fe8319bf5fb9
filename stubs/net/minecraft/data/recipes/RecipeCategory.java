// Stand-in for Minecraft 1.21.1: the recipe book category of a recipe.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    TRANSPORTATION, MISC
}
