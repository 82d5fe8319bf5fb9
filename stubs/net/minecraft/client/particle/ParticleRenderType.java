// Stand-in for Minecraft 1.21.1 (net.minecraft.client.particle.ParticleRenderType).
package net.minecraft.client.particle;

public enum ParticleRenderType {
    PARTICLE_SHEET_TRANSLUCENT
}
