// Stand-in for Minecraft 1.21.1 (net.minecraft.client.resources.sounds.AbstractTickableSoundInstance).
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance extends AbstractSoundInstance {
    protected AbstractTickableSoundInstance(SoundEvent soundEvent, SoundSource source, RandomSource random) {
        super(soundEvent, source, random);
    }

    public abstract void tick();

    // The SoundManager drops a sound that no longer loops at its next tick.
    protected final void stop() {
        looping = false;
    }
}
