// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.common.ModConfigSpec): ranged config values kept in a TOML config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.InMemoryFormat;
import com.electronwill.nightconfig.core.UnmodifiableCommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.function.DoubleSupplier;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final Config values;
    private CommentedConfig loaded;

    private ModConfigSpec(Config values) {
        this.values = values;
    }

    // Every ConfigValue of this spec, by path.
    public UnmodifiableConfig getValues() {
        return values;
    }

    private List<ConfigValue<?>> all() {
        return values.entrySet().stream().<ConfigValue<?>>map(e -> e.getValue()).toList();
    }

    @Override
    public boolean isCorrect(UnmodifiableCommentedConfig config) {
        return config.size() == values.size()
                && all().stream().allMatch(v -> Objects.equals(v.correct(config.get(v.path)), config.get(v.path)));
    }

    @Override
    public void correct(CommentedConfig config) {
        for (ConfigValue<?> value : all()) {
            config.set(value.path, value.correct(config.get(value.path)));
            String range = "Range: " + value.min + " ~ " + value.max;
            config.setComment(value.path, value.comment == null ? range : value.comment + "\n" + range);
        }
        config.entrySet().removeIf(e -> !values.contains(e.getKey()));
    }

    @Override
    public void acceptConfig(CommentedConfig config) {
        this.loaded = config;
    }

    public static class Builder {
        private final Config values = Config.of(LinkedHashMap::new, InMemoryFormat.withUniversalSupport());
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return define(new IntValue(path, comment, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return define(new DoubleValue(path, comment, defaultValue, min, max));
        }

        private <V extends ConfigValue<?>> V define(V defined) {
            ConfigValue<?> value = defined;
            if (value.min.doubleValue() > value.max.doubleValue() || !Objects.equals(value.correct(value.defaultValue), value.defaultValue)) {
                throw new IllegalArgumentException("Default of " + value.path + " is outside " + value.min + " ~ " + value.max);
            }
            if (values.contains(value.path)) {
                throw new IllegalArgumentException("Duplicate config value " + value.path);
            }
            values.set(value.path, value);
            comment = null;
            return defined;
        }

        // Values defined after this call are not part of the spec.
        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(Config.copy(values, LinkedHashMap::new));
            for (ConfigValue<?> value : spec.all()) {
                value.spec = spec;
            }
            return spec;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private final Number min;
        private final Number max;
        private ModConfigSpec spec;

        ConfigValue(String path, String comment, T defaultValue, Number min, Number max) {
            this.path = List.of(path.split("\\."));
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        public List<String> getPath() {
            return path;
        }

        // A value of the wrong type becomes the default; a number out of range is clamped into it.
        @SuppressWarnings("unchecked")
        T correct(Object raw) {
            boolean integral = defaultValue instanceof Integer;
            if (!(raw instanceof Number n) || Double.isNaN(n.doubleValue()) || integral && !(raw instanceof Integer || raw instanceof Long)) {
                return defaultValue;
            }
            double v = Math.max(min.doubleValue(), Math.min(max.doubleValue(), n.doubleValue()));
            return (T) (integral ? (Object) (int) v : (Object) v);
        }

        @Override
        public T get() {
            if (spec == null || spec.loaded == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return correct(spec.loaded.get(path));
        }

        public void set(T value) {
            if (spec == null || spec.loaded == null) {
                throw new IllegalStateException("Cannot set config value before config is loaded: " + path);
            }
            spec.loaded.set(path, correct(value));
        }
    }

    public static class IntValue extends ConfigValue<Integer> implements IntSupplier {
        IntValue(String path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue, min, max);
        }

        @Override
        public int getAsInt() {
            return get();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> implements DoubleSupplier {
        DoubleValue(String path, String comment, double defaultValue, double min, double max) {
            super(path, comment, defaultValue, min, max);
        }

        @Override
        public double getAsDouble() {
            return get();
        }
    }
}
