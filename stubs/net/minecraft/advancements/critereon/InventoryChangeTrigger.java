// Stand-in for Minecraft 1.21.1: met when the inventory holds given items.
package net.minecraft.advancements.critereon;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.advancements.Criterion;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class InventoryChangeTrigger {
    public record TriggerInstance(List<Item> items) {
        public static Criterion<TriggerInstance> hasItems(ItemLike... items) {
            // Keeps bare items, not item predicates.
            return new Criterion<>(new TriggerInstance(Stream.of(items).map(ItemLike::asItem).toList()));
        }
    }
}
