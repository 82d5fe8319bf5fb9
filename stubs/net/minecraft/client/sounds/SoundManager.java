// Stand-in for Minecraft 1.21.1: plays sounds as entries in lists.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    // Stand-in addition: what plays now, for the host.
    public final List<SoundInstance> playing = new ArrayList<>();
    private final List<SoundInstance> started = new ArrayList<>();

    public void play(SoundInstance sound) {
        if (!sound.canPlaySound()) return;
        playing.add(sound);
        started.add(sound);
    }

    // A sound that does not loop (or was stopped) ends at the next tick, but not at the first one after it started.
    public void tick(boolean isGamePaused) {
        if (isGamePaused) return;
        playing.removeIf(sound -> {
            if (sound instanceof AbstractTickableSoundInstance tickable) tickable.tick();
            return !sound.isLooping() && !started.contains(sound);
        });
        started.clear();
    }
}
