// Stand-in for Minecraft 1.21.1: the kind of a data component on a stack.
package net.minecraft.core.component;

import net.minecraft.resources.ResourceLocation;

public record DataComponentType<T>(ResourceLocation id) {
    @Override
    public String toString() {
        return id.toString();
    }
}
