// Stand-in for Minecraft 1.21.1: entity type tag names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public class EntityTypeTags {
    public static final TagKey<EntityType<?>> CAN_TURN_IN_BOATS = TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace("can_turn_in_boats"));
}
