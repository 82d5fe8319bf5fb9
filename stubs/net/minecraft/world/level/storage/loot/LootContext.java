// Stand-in for Minecraft 1.21.1: the state of one loot roll.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;

// The host makes one per roll with new LootContext(); the real one comes from LootContext.Builder.
public class LootContext {
    private ResourceLocation queriedLootTableId;

    public void setQueriedLootTableId(ResourceLocation queriedLootTableId) {
        this.queriedLootTableId = queriedLootTableId;
    }

    public ResourceLocation getQueriedLootTableId() {
        return queriedLootTableId;
    }
}
