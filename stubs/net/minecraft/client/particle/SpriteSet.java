// Stand-in for Minecraft 1.21.1 (net.minecraft.client.particle.SpriteSet).
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

@FunctionalInterface
public interface SpriteSet {
    TextureAtlasSprite get(int age, int lifetime);
}
