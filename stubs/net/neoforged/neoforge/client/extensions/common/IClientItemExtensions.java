// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {
    };

    static IClientItemExtensions of(ItemStack stack) {
        return RegisterClientExtensionsEvent.ITEMS.getOrDefault(stack.getItem(), DEFAULT);
    }

    // Null: plain items have no custom renderer here.
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        // NeoForge instead returns the item renderer's shared block-entity renderer.
        return null;
    }
}
