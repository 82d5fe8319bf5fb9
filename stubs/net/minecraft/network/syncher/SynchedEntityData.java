// Stand-in for Minecraft 1.21.1: an entity's values kept in step with its client copy.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();
    private final DataItem<?>[] items;
    private boolean isDirty;

    private SynchedEntityData(DataItem<?>[] items) {
        this.items = items;
    }

    /** Ids follow on from those the superclasses defined. */
    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
            if (ID_COUNTS.containsKey(c)) {
                id = ID_COUNTS.get(c);
                break;
            }
        }
        id = Math.max(id, ID_COUNTS.getOrDefault(clazz, id));
        // There is no upper bound on ids here, while Minecraft throws once an id passes 254.
        ID_COUNTS.put(clazz, id + 1);
        return serializer.createAccessor(id);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) {
        return (T) items[key.id()].value;
    }

    @SuppressWarnings("unchecked")
    public <T> void set(EntityDataAccessor<T> key, T value) {
        DataItem<T> item = (DataItem<T>) items[key.id()];
        if (!Objects.equals(value, item.value)) {
            // No onSyncedDataUpdated callback reaches the entity here, unlike Minecraft.
            item.value = value;
            item.dirty = true;
            isDirty = true;
        }
    }

    public List<DataValue<?>> packDirty() {
        if (!isDirty) return null;
        isDirty = false;
        List<DataValue<?>> values = new ArrayList<>();
        for (DataItem<?> item : items) {
            if (item.dirty) {
                item.dirty = false;
                values.add(item.pack());
            }
        }
        return values;
    }

    public List<DataValue<?>> getNonDefaultValues() {
        List<DataValue<?>> values = new ArrayList<>();
        for (DataItem<?> item : items) {
            if (!Objects.equals(item.value, item.initialValue)) values.add(item.pack());
        }
        // Gives an empty list when every value is at its default, where Minecraft gives null.
        return values;
    }

    @SuppressWarnings("unchecked")
    public void assignValues(List<DataValue<?>> values) {
        for (DataValue<?> value : values) {
            ((DataItem<Object>) items[value.id()]).value = value.value();
        }
    }

    public record DataValue<T>(int id, T value) {
    }

    private static class DataItem<T> {
        final EntityDataAccessor<T> accessor;
        final T initialValue;
        T value;
        boolean dirty;

        DataItem(EntityDataAccessor<T> accessor, T value) {
            this.accessor = accessor;
            this.initialValue = value;
            this.value = value;
        }

        DataValue<T> pack() {
            return new DataValue<>(accessor.id(), accessor.serializer().copy(value));
        }
    }

    public static class Builder {
        private final DataItem<?>[] items;

        public Builder(Entity entity) {
            Integer count = null;
            for (Class<?> c = entity.getClass(); c != null && count == null; c = c.getSuperclass()) {
                count = ID_COUNTS.get(c);
            }
            items = new DataItem<?>[count == null ? 0 : count];
        }

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            items[accessor.id()] = new DataItem<>(accessor, value);
            return this;
        }

        public SynchedEntityData build() {
            // Undefined slots stay null here, while Minecraft throws on any id left undefined.
            return new SynchedEntityData(items);
        }
    }
}
