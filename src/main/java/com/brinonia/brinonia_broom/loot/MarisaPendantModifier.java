/*
 * Global loot modifier that adds one pendant to the drops of any loot roll whose conditions pass.
 * Its codec reads only those conditions from the modifier's data file and is registered in
 * ModLootModifiers.
 */
package com.brinonia.brinonia_broom.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.brinonia.brinonia_broom.ModItems;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

public class MarisaPendantModifier extends LootModifier {
    /**
     * codecStart supplies the standard conditions field, so the data file needs no other keys.
     */
    public static final MapCodec<MarisaPendantModifier> CODEC = RecordCodecBuilder.mapCodec(inst ->
            codecStart(inst).apply(inst, MarisaPendantModifier::new)
    );

    protected MarisaPendantModifier(LootItemCondition[] conditionsIn) {
        super(conditionsIn);
    }

    @Override
    protected @NotNull ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // Called only after the base class has checked the conditions; appends one new stack to
        // the list it was given and returns that same list.
        generatedLoot.add(new ItemStack(ModItems.MARISA_PENDANT_ITEM.get()));
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
