// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface SpriteSet {
    /**
     * Lacks Minecraft's random pick.
     */
    TextureAtlasSprite get(int age, int lifetime);
}
