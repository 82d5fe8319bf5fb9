// Stand-in for Minecraft 1.21.1 (net.minecraft.data.recipes.RecipeCategory): the recipe book folder of a recipe.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    TRANSPORTATION("transportation"),
    MISC("misc");

    private final String recipeFolderName;

    RecipeCategory(String recipeFolderName) {
        this.recipeFolderName = recipeFolderName;
    }

    public String getFolderName() {
        return recipeFolderName;
    }
}
