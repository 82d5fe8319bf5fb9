// Stand-in for Minecraft 1.21.1: italic and colour of a text.
package net.minecraft.network.chat;

/**
 * Minecraft's style also has bold, underline, font and events.
 */
public record Style(Boolean italic, TextColor color) {
    public static final Style EMPTY = new Style(null, null);

    public Style withItalic(Boolean italic) {
        return new Style(italic, color);
    }

    public Style withColor(int rgb) {
        return new Style(italic, new TextColor(rgb));
    }

    public boolean isItalic() {
        return italic == Boolean.TRUE;
    }

    @Override
    public String toString() {
        return (isItalic() ? "italic " : "") + (color == null ? "" : color);
    }
}
