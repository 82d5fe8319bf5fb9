/*
 * Particle type for stars, linking StarParticleOptions to the game's serialization by returning
 * that record's map codec and stream codec.
 */
package com.brinonia.brinonia_broom.client.particle;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import org.jetbrains.annotations.NotNull;

public class StarParticleType extends ParticleType<StarParticleOptions> {

    public StarParticleType(boolean overrideLimiter) {
        // The flag is passed unchanged to the base ParticleType.
        super(overrideLimiter);
    }

    public @NotNull MapCodec<StarParticleOptions> codec() {
        return StarParticleOptions.CODEC;
    }

    public @NotNull StreamCodec<? super RegistryFriendlyByteBuf, StarParticleOptions> streamCodec() {
        return StarParticleOptions.STREAM_CODEC;
    }
}
