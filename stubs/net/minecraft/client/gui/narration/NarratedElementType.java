// Stand-in for Minecraft 1.21.1 (net.minecraft.client.gui.narration.NarratedElementType).
package net.minecraft.client.gui.narration;

public enum NarratedElementType {
    TITLE, USAGE
}
