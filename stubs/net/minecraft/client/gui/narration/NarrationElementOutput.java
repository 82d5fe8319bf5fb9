// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

/**
 * Lacks nest and the add that takes a String.
 */
public interface NarrationElementOutput {
    void add(NarratedElementType type, Component contents);
}
