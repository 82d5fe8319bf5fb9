// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
    boolean isLooping();

    default boolean canPlaySound() {
        return true;
    }
}
