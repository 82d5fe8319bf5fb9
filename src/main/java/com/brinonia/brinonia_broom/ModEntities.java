/*
 * Registers the broom entity type through a DeferredRegister that ModMain attaches to the mod
 * event bus; BROOM_ENTITY resolves only once that registration has run.
 */
package com.brinonia.brinonia_broom;

import com.brinonia.brinonia_broom.entity.BroomEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, ModMain.MODID);

    /**
     * The hitbox is 0.9 blocks wide and 0.25 tall, and clientTrackingRange is measured in chunks.
     */
    public static final Supplier<EntityType<BroomEntity>> BROOM_ENTITY =
            ENTITIES.register("broom", () -> EntityType.Builder.of(
                            BroomEntity::new,
                            MobCategory.MISC)
                    .clientTrackingRange(10)
                    .sized(0.9f, 0.25f)
                    .build("broom"));

}
