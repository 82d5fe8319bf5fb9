// Stand-in for Minecraft 1.21.1 (net.minecraft.client.gui.Font).
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    // A monospaced stand-in: each character is 5 pixels plus 1 of spacing.
    public int width(String text) {
        return text.length() * 6;
    }
}
