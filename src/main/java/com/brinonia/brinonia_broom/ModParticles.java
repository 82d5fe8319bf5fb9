/*
 * Registers the star particle type through a DeferredRegister that ModMain attaches to the mod
 * event bus; ModClient binds its sprite provider.
 */
package com.brinonia.brinonia_broom;

import com.brinonia.brinonia_broom.client.particle.StarParticleType;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(Registries.PARTICLE_TYPE, ModMain.MODID);

    /**
     * The type is created lazily, inside the supplier, when the registry event fires.
     */
    public static final Supplier<StarParticleType> STAR_PARTICLE = PARTICLE_TYPES.register("star_particle",
            () -> new StarParticleType(false));
}
