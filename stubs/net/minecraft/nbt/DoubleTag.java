// Stand-in for Minecraft 1.21.1: a double as an NBT list element.
package net.minecraft.nbt;

public record DoubleTag(double getAsDouble) implements Tag {
    public static DoubleTag valueOf(double value) {
        return new DoubleTag(value);
    }

    public byte getId() {
        return 6;
    }

    public Tag copy() {
        return this;
    }

    @Override
    public String toString() {
        return getAsDouble + "d";
    }
}
