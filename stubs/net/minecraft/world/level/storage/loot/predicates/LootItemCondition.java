// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.storage.loot.predicates.LootItemCondition): a test on a loot roll, read from JSON by its "condition" id.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;

public interface LootItemCondition extends Predicate<LootContext> {
    Codec<LootItemConditionType> TYPE_CODEC = ResourceLocation.CODEC.xmap(id -> types().get(id),
            type -> types().entrySet().stream().filter(e -> e.getValue() == type).findFirst().orElseThrow().getKey());
    Codec<LootItemCondition> DIRECT_CODEC = TYPE_CODEC.dispatch("condition", LootItemCondition::getType, LootItemConditionType::codec);

    LootItemConditionType getType();

    // The condition types by id; the game keeps them in a registry. Read on use, so class init order does not matter.
    private static Map<ResourceLocation, LootItemConditionType> types() {
        return Map.of(ResourceLocation.fromNamespaceAndPath("neoforge", "loot_table_id"), LootTableIdCondition.LOOT_TABLE_ID);
    }
}
