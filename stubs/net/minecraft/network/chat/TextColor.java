// Stand-in for Minecraft 1.21.1: an RGB text colour.
package net.minecraft.network.chat;

public record TextColor(int getValue) {
    @Override
    public String toString() {
        return String.format("#%06X", getValue);
    }
}
