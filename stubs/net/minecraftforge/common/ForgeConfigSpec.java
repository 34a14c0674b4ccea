// Stand-in of the host.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.*;
import java.util.function.*;
import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private CommentedConfig config;

    public int setConfig(CommentedConfig config) {
        this.config = config;
        return correct(config);
    }

    /**
     * Only defined keys are checked here, and other keys stay in the config; Forge's correction
     * removes them.
     */
    public int correct(CommentedConfig config) {
        int corrected = 0;
        for (ConfigValue<?> value : values) {
            if (!value.validator.test(config.get(value.path))) {
                config.set(value.path, value.defaultValue.get());
                corrected++;
            }
            config.setComment(value.path, value.comment);
        }
        return corrected;
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> section = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) { this.comment = comment; return this; }
        public Builder push(String path) { section.add(path); return this; }
        public Builder pop() { section.remove(section.size() - 1); return this; }
        public ForgeConfigSpec build() { return spec; }
        public BooleanValue define(String path, boolean defaultValue) { return add(new BooleanValue(), path, () -> defaultValue, value -> value instanceof Boolean); }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(), path, () -> defaultValue, value -> value instanceof Integer number && number >= min && number <= max);
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, Supplier<List<? extends T>> defaultSupplier, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(), path, defaultSupplier, value -> value instanceof List<?> list && list.stream().allMatch(elementValidator));
        }

        private <T, V extends ConfigValue<T>> V add(V value, String key, Supplier<T> defaultValue, Predicate<Object> validator) {
            ConfigValue<T> added = value;
            added.path = new ArrayList<>(section);
            added.path.add(key);
            added.defaultValue = defaultValue;
            added.validator = validator;
            added.comment = comment;
            added.spec = spec;
            comment = null;
            spec.values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private List<String> path;
        private Supplier<T> defaultValue;
        private Predicate<Object> validator;
        private String comment;
        private ForgeConfigSpec spec;

        public T get() { return (T) spec.config.get(path); }
        public void set(T value) { spec.config.set(path, value); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {}

    public static class IntValue extends ConfigValue<Integer> {}
}
