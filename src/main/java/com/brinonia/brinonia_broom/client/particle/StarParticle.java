/*
 * Short-lived star particle that drifts with damped speed, grows quickly to its full size and
 * spins. The size comes from StarParticleOptions.scale, and the rotation per tick comes from
 * options.dRot in degrees. Each tick the speed decays, the size follows an ease-out curve over the
 * first quarter of its life, and the roll angle is advanced.
 */
package com.brinonia.brinonia_broom.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;

import org.jetbrains.annotations.NotNull;

public class StarParticle extends TextureSheetParticle {

    private final SpriteSet spriteSet;
    private final float baseSize;
    private final float rotSpeed;

    protected StarParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, StarParticleOptions options, SpriteSet spriteSet) {
        super(level, x, y, z);
        this.spriteSet = spriteSet;

        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;

        // Lives 10 ticks, so the growth phase covers ages below 2.5.
        this.lifetime = 10;

        this.baseSize = options.scale();
        // Starts at size 0, so nothing is visible until the first tick sets a size.
        this.quadSize = 0;
        this.rotSpeed = (float) Math.toRadians(options.dRot());

        this.setSpriteFromAge(spriteSet);
    }

    @Override
    public @NotNull ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public void tick() {
        // Keeps the previous roll so the rendered rotation can interpolate between ticks.
        this.oRoll = roll;

        super.tick();

        this.xd *= 0.9;
        this.zd *= 0.9;
        this.yd *= 0.9;

        // Example with baseSize 1 at age 1: t is 0.4, so the size is 0.1 + 0.9 × (1 − 0.36) =
        // 0.676. From age 3 on, the size is 1.
        float t = age / (lifetime / 4f);
        if (t < 1) {
            float startSize = baseSize / 10f;
            this.quadSize = startSize + (baseSize - startSize) * (1 - (t - 1) * (t - 1));
        } else {
            this.quadSize = baseSize;
        }

        this.roll += rotSpeed;
    }

    @Override
    protected int getLightColor(float partialTick) {
        // Returns the same packed light every frame, so brightness does not depend on the
        // surrounding light.
        return 0xf000f0;
    }


}
