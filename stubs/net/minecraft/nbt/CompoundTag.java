// Stand-in for Minecraft 1.21.1: named NBT values; numbers, strings and int arrays are kept as Java values.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public byte getId() {
        return 10;
    }

    private static byte typeOf(Object value) {
        return switch (value) {
            case Byte b -> 1;
            case Integer i -> 3;
            case Long l -> 4;
            case Float f -> 5;
            case Double d -> 6;
            case String s -> 8;
            case int[] a -> 11;
            case Tag t -> t.getId();
            default -> 0;
        };
    }

    public void put(String key, Tag tag) {
        tags.put(key, tag);
    }

    public void putInt(String key, int value) {
        tags.put(key, value);
    }

    public void putFloat(String key, float value) {
        tags.put(key, value);
    }

    public void putString(String key, String value) {
        tags.put(key, value);
    }

    /** Stored as an int array of four, as the game does. */
    public void putUUID(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits(), least = uuid.getLeastSignificantBits();
        tags.put(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    public boolean hasUUID(String key) {
        return tags.get(key) instanceof int[] a && a.length == 4;
    }

    public UUID getUUID(String key) {
        int[] a = (int[]) tags.get(key);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public int getInt(String key) {
        return tags.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public float getFloat(String key) {
        return tags.get(key) instanceof Number n ? n.floatValue() : 0;
    }

    public String getString(String key) {
        return tags.get(key) instanceof String s ? s : "";
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** The list under the key if its elements are of the given type (or it is empty), else a new empty list. */
    public ListTag getList(String key, int elementType) {
        return tags.get(key) instanceof ListTag l && (l.size() == 0 || l.getElementType() == elementType) ? l : new ListTag();
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    /** Type 99 matches any number. */
    public boolean contains(String key, int type) {
        byte actual = tags.containsKey(key) ? typeOf(tags.get(key)) : 0;
        return actual == type || type == 99 && actual >= 1 && actual <= 6;
    }

    public void remove(String key) {
        tags.remove(key);
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v instanceof Tag t ? t.copy() : v instanceof int[] a ? a.clone() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CompoundTag other) || !tags.keySet().equals(other.tags.keySet())) return false;
        for (Map.Entry<String, Object> e : tags.entrySet()) {
            Object v = other.tags.get(e.getKey());
            if (!(e.getValue() instanceof int[] a ? v instanceof int[] b && Arrays.equals(a, b) : Objects.equals(e.getValue(), v))) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes only the keys, where Minecraft hashes keys and values alike.
        return tags.keySet().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        tags.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(switch (v) {
            // Minecraft escapes quotes and backslashes in strings and quotes keys that need it,
            // while this stub writes both as they are.
            case String s -> '"' + s + '"';
            case Float f -> f + "f";
            case Byte b -> b + "b";
            case int[] a -> "[I;" + Arrays.toString(a).replaceAll("[\\[\\] ]", "") + "]";
            default -> v.toString();
        }));
        return sb.append('}').toString();
    }
}
