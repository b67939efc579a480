// Stand-in for NeoForge's ModConfigSpec: defaults, readable once registered.
package net.neoforged.neoforge.common;

import java.util.List;
import java.util.function.Predicate;

public class ModConfigSpec {
    private volatile boolean loaded;
    public void load() { loaded = true; }
    // No config file here: sections and comments do nothing.
    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        public Builder push(String name) { return this; }
        public Builder pop() { return this; }
        public Builder comment(String... lines) { return this; }
        /**
         * The bounds are ignored here, while NeoForge checks values against them when loading.
         */
        public IntValue defineInRange(String name, int def, int min, int max) { return spec.new IntValue(def); }
        public DoubleValue defineInRange(String name, double def, double min, double max) { return spec.new DoubleValue(def); }
        public ConfigValue<String> define(String name, String def) { return spec.new ConfigValue<>(def); }
        /**
         * The validator is ignored here.
         */
        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> def, Predicate<Object> elementValidator) {
            return spec.new ConfigValue<>(def);
        }
        public ModConfigSpec build() { return spec; }
    }

    public class ConfigValue<T> {
        private volatile T value;
        ConfigValue(T def) { value = def; }
        public T get() { return checked().value; }
        public void set(T value) { checked().value = value; }
        private ConfigValue<T> checked() {
            if (!loaded) throw new IllegalStateException("Config not loaded yet");
            return this;
        }
    }

    public class IntValue extends ConfigValue<Integer> {
        IntValue(int def) { super(def); }
    }

    public class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double def) { super(def); }
    }
}
