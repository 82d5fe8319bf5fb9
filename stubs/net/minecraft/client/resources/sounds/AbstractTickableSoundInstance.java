// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance extends AbstractSoundInstance {
    protected AbstractTickableSoundInstance(SoundEvent soundEvent, SoundSource source, RandomSource random) {
        super(soundEvent, source, random);
    }

    public abstract void tick();

    protected final void stop() {
        // No stopped flag here; Minecraft's also marks the sound stopped.
        looping = false;
    }
}
