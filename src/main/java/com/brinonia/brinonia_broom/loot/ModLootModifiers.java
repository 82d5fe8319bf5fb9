/*
 * Registers the pendant modifier's codec in NeoForge's global loot modifier serializer registry
 * under the brinonia_broom namespace.
 */
package com.brinonia.brinonia_broom.loot;

import com.mojang.serialization.MapCodec;

import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModLootModifiers {
    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> GLM =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "brinonia_broom");

    /**
     * Loot modifier data files select this codec by the id brinonia_broom:marisa_pendant.
     */
    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<MarisaPendantModifier>> MARISA_PENDANT =
            GLM.register("marisa_pendant", () -> MarisaPendantModifier.CODEC);
}
