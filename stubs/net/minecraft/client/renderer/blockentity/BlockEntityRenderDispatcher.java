// Stand-in for Minecraft 1.21.1 (net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher).
package net.minecraft.client.renderer.blockentity;

// The mod has no block entities; item renderers only take this along.
public class BlockEntityRenderDispatcher {
}
