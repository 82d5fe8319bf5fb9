// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.resources.sounds;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    protected final ResourceLocation location;
    protected final SoundSource source;
    protected float volume = 1.0F;
    protected float pitch = 1.0F;
    protected double x;
    protected double y;
    protected double z;
    protected boolean looping;
    protected int delay;

    /**
     * The random source is ignored; Minecraft keeps it to pick among the event's sound variants.
     */
    protected AbstractSoundInstance(SoundEvent soundEvent, SoundSource source, RandomSource random) {
        this.location = soundEvent.getLocation();
        this.source = source;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%s %s volume=%.2f pitch=%.2f looping=%s delay=%d at %.1f,%.1f,%.1f",
                location, source, volume, pitch, looping, delay, x, y, z);
    }
}
