// Stand-in for Minecraft 1.21.1: a condition that unlocks a recipe.
package net.minecraft.advancements;

public record Criterion<T>(T triggerInstance) {
}
