// Stand-in for Minecraft 1.21.1 (net.minecraft.advancements.critereon.InventoryChangeTrigger): met when the inventory holds given items.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class InventoryChangeTrigger {
    public record TriggerInstance(List<Item> items) implements CriterionTriggerInstance {
        public static Criterion<TriggerInstance> hasItems(ItemLike... items) {
            return new Criterion<>("minecraft:inventory_changed", new TriggerInstance(Stream.of(items).map(ItemLike::asItem).toList()));
        }

        @Override
        public JsonObject serializeToJson() {
            JsonArray predicates = new JsonArray();
            for (Item item : items) {
                JsonObject predicate = new JsonObject();
                predicate.addProperty("items", BuiltInRegistries.ITEM.getKey(item).toString());
                predicates.add(predicate);
            }
            JsonObject json = new JsonObject();
            json.add("items", predicates);
            return json;
        }
    }
}
