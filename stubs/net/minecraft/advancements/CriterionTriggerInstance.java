// Stand-in for Minecraft 1.21.1 (net.minecraft.advancements.CriterionTriggerInstance): the conditions of one criterion.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

public interface CriterionTriggerInstance {
    JsonObject serializeToJson();
}
