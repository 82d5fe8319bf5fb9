// Stand-in for Minecraft 1.21.1 (net.minecraft.client.gui.narration.NarrationElementOutput).
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

@FunctionalInterface
public interface NarrationElementOutput {
    void add(NarratedElementType type, Component contents);
}
