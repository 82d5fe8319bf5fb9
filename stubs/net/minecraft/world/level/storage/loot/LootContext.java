// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.storage.loot.LootContext): the state of one loot roll.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;

public class LootContext {
    private ResourceLocation queriedLootTableId;

    // The host makes one per roll; the real one is built by LootContext.Builder from loot params.
    public LootContext() {
    }

    public void setQueriedLootTableId(ResourceLocation queriedLootTableId) {
        this.queriedLootTableId = queriedLootTableId;
    }

    public ResourceLocation getQueriedLootTableId() {
        return queriedLootTableId;
    }
}
