// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    protected double x;
    protected double y;
    protected double z;
    protected double xd;
    protected double yd;
    protected double zd;
    protected int age;
    /**
     * Fixed at 20; the game's default is random, from 4 ticks upward.
     */
    protected int lifetime = 20;
    protected float roll;
    protected float oRoll;
    protected boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // No gravity or collisions here.
    public void tick() {
        if (age++ >= lifetime) {
            remove();
        } else {
            // Speeds are never slowed by friction here, as they are in the game.
            x += xd;
            y += yd;
            z += zd;
        }
    }

    public abstract ParticleRenderType getRenderType();

    public void remove() {
        removed = true;
    }

    public boolean isAlive() {
        return !removed;
    }

    // Open sky, no block light.
    protected int getLightColor(float partialTick) {
        return 0xF00000;
    }
}
