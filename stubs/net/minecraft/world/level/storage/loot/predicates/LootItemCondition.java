// Stand-in for Minecraft 1.21.1: a test on a loot roll.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;

public interface LootItemCondition extends Predicate<LootContext> {
    // Read by its "condition" id among the known condition types (the game keeps them in a registry).
    Codec<LootItemCondition> DIRECT_CODEC = ResourceLocation.CODEC.xmap(id -> types().get(id), type -> types().entrySet().stream()
            .filter(e -> e.getValue() == type).findFirst().orElseThrow().getKey())
            .dispatch("condition", LootItemCondition::getType, LootItemConditionType::codec);

    LootItemConditionType getType();

    private static Map<ResourceLocation, LootItemConditionType> types() {
        return Map.of(ResourceLocation.fromNamespaceAndPath("neoforge", "loot_table_id"), LootTableIdCondition.LOOT_TABLE_ID);
    }
}
