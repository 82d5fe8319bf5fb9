/*
 * Factory the particle engine calls to turn StarParticleOptions into a StarParticle. It keeps the
 * sprite set given at construction and hands it, with the options, position and speed, to every
 * particle it makes.
 */
package com.brinonia.brinonia_broom.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;

public class StarParticleProvider implements ParticleProvider<StarParticleOptions> {

    private final SpriteSet spriteSet;

    public StarParticleProvider(SpriteSet spriteSet) {
        this.spriteSet = spriteSet;
    }

    @Override
    public Particle createParticle(StarParticleOptions options, ClientLevel level,
                                   double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        return new StarParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, options, spriteSet);
    }
}
