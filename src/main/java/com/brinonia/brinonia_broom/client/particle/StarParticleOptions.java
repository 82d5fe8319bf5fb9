/*
 * Parameters for one star particle: the rotation per tick in degrees (dRot) and the final size
 * (scale). Two codecs serialize it. CODEC is a map codec keyed "drot" and "scale", with both
 * fields required. STREAM_CODEC writes two floats, dRot then scale, for network sync. getType ties
 * these options to the registered star particle type.
 */
package com.brinonia.brinonia_broom.client.particle;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.brinonia.brinonia_broom.ModParticles;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

import org.jetbrains.annotations.NotNull;

public record StarParticleOptions(float dRot, float scale) implements ParticleOptions {

    /**
     * The map keys are lowercase "drot" and "scale". Data written under other key names will fail
     * to decode.
     */
    public static final MapCodec<StarParticleOptions> CODEC = RecordCodecBuilder.mapCodec(instance -> {
        return instance.group(
                Codec.FLOAT.fieldOf("drot").forGetter(StarParticleOptions::dRot),
                Codec.FLOAT.fieldOf("scale").forGetter(StarParticleOptions::scale)
        ).apply(instance, StarParticleOptions::new);
    });

    /**
     * The field order here is the wire order. Both ends must read dRot before scale.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, StarParticleOptions> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.FLOAT, StarParticleOptions::dRot,
                    ByteBufCodecs.FLOAT, StarParticleOptions::scale,
                    StarParticleOptions::new
            );

    @Override
    public @NotNull ParticleType<?> getType() {
        // Resolved from the registry holder on each call, so the type must be registered before it
        // is used.
        return ModParticles.STAR_PARTICLE.get();
    }
}
