// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.client.extensions.common.IClientItemExtensions).
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {
    };

    static IClientItemExtensions of(ItemStack stack) {
        return RegisterClientExtensionsEvent.ITEMS.getOrDefault(stack.getItem(), DEFAULT);
    }

    // Null: the stand-in has no vanilla block-entity renderer, so plain items have no custom one.
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return null;
    }
}
