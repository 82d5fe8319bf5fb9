// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    // Monospaced: 6 pixels a character.
    public int width(String text) {
        return text.length() * 6;
    }
}
