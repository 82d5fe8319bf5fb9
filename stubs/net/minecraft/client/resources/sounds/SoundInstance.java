// Stand-in for Minecraft 1.21.1 (net.minecraft.client.resources.sounds.SoundInstance).
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
    boolean isLooping();

    default boolean canPlaySound() {
        return true;
    }
}
