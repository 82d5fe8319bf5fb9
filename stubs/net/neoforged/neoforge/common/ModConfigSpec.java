// Stand-in for NeoForge 21.1: ranged config values kept in a TOML config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.InMemoryFormat;
import com.electronwill.nightconfig.core.UnmodifiableCommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.DoubleSupplier;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public UnmodifiableConfig getValues() {
        Config config = Config.of(LinkedHashMap::new, InMemoryFormat.withUniversalSupport());
        values.forEach(value -> config.set(value.path, value));
        return config;
    }

    @Override
    public boolean isCorrect(UnmodifiableCommentedConfig config) {
        CommentedConfig copy = CommentedConfig.copy(config);
        correct(copy);
        return copy.equals(config);
    }

    // Drops unknown entries, corrects each value and sets its comment.
    @Override
    public void correct(CommentedConfig config) {
        UnmodifiableConfig known = getValues();
        config.entrySet().removeIf(e -> !known.contains(e.getKey()));
        for (ConfigValue<?> value : values) {
            config.set(value.path, value.correct(config.get(value.path)));
            config.setComment(value.path, value.comment);
        }
    }

    @Override
    public void acceptConfig(CommentedConfig config) {
        values.forEach(value -> value.loaded = config);
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return new IntValue(this, path, defaultValue, min, max);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return new DoubleValue(this, path, defaultValue, min, max);
        }

        // Values defined after this call are not part of the spec.
        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private final Number min;
        private final Number max;
        private CommentedConfig loaded;

        ConfigValue(Builder parent, String path, T defaultValue, Number min, Number max) {
            this.path = List.of(path.split("\\."));
            this.comment = (parent.comment == null ? "" : parent.comment + "\n") + "Range: " + min + " ~ " + max;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            parent.comment = null;
            parent.values.add(this);
        }

        public List<String> getPath() {
            return path;
        }

        // A value of the wrong type becomes the default; a number out of range is clamped into it.
        @SuppressWarnings("unchecked")
        private T correct(Object raw) {
            boolean integral = defaultValue instanceof Integer;
            if (!(raw instanceof Number n) || Double.isNaN(n.doubleValue()) || integral && !(raw instanceof Integer || raw instanceof Long)) {
                return defaultValue;
            }
            double v = Math.max(min.doubleValue(), Math.min(max.doubleValue(), n.doubleValue()));
            return (T) (integral ? (Object) (int) v : (Object) v);
        }

        @Override
        public T get() {
            if (loaded == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            // Re-read and corrected on every call; NeoForge caches the value until the config
            // reloads.
            return correct(loaded.get(path));
        }
    }

    public static class IntValue extends ConfigValue<Integer> implements IntSupplier {
        IntValue(Builder parent, String path, int defaultValue, int min, int max) {
            super(parent, path, defaultValue, min, max);
        }

        @Override
        public int getAsInt() {
            return get();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> implements DoubleSupplier {
        DoubleValue(Builder parent, String path, double defaultValue, double min, double max) {
            super(parent, path, defaultValue, min, max);
        }

        @Override
        public double getAsDouble() {
            return get();
        }
    }
}
