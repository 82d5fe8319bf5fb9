// Stand-in for NeoForge 21.1: runs the global loot modifiers over a loot roll.
package net.neoforged.neoforge.common;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;

public class CommonHooks {
    // Applies the modifiers listed in each global_loot_modifiers.json ("replace" drops those listed before).
    public static ObjectArrayList<ItemStack> modifyLoot(ResourceLocation lootTableId, ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        context.setQueriedLootTableId(lootTableId);
        ClassLoader loader = CommonHooks.class.getClassLoader();
        try {
            Set<ResourceLocation> ids = new LinkedHashSet<>();
            // Reads the modifier lists from classpath resources on each call; NeoForge loads them
            // once per data reload from data packs.
            for (URL url : Collections.list(loader.getResources("data/neoforge/loot_modifiers/global_loot_modifiers.json"))) {
                JsonObject index = read(url).getAsJsonObject();
                if (index.has("replace") && index.get("replace").getAsBoolean()) {
                    ids.clear();
                }
                index.getAsJsonArray("entries").forEach(e -> ids.add(ResourceLocation.parse(e.getAsString())));
            }
            for (ResourceLocation id : ids) {
                String file = "data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json";
                JsonElement json = read(Objects.requireNonNull(loader.getResource(file), () -> "Missing loot modifier " + file));
                generatedLoot = IGlobalLootModifier.DIRECT_CODEC.parse(JsonOps.INSTANCE, json).getOrThrow().apply(generatedLoot, context);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return generatedLoot;
    }

    private static JsonElement read(URL url) throws IOException {
        try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        }
    }
}
