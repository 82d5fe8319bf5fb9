// Stand-in for Minecraft 1.21.1 (net.minecraft.client.resources.sounds.SoundInstance).
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public interface SoundInstance {
    ResourceLocation getLocation();

    SoundSource getSource();

    boolean isLooping();

    float getVolume();

    default boolean canPlaySound() {
        return true;
    }
}
