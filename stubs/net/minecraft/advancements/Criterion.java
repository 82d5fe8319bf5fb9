// Stand-in for Minecraft 1.21.1 (net.minecraft.advancements.Criterion): a trigger, named by its id here, and its conditions.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

public record Criterion<T extends CriterionTriggerInstance>(String trigger, T triggerInstance) {
    public JsonObject serializeToJson() {
        JsonObject json = new JsonObject();
        json.add("conditions", triggerInstance.serializeToJson());
        json.addProperty("trigger", trigger);
        return json;
    }
}
