// Stand-in for Registry, DefaultedRegistry folded in.
package net.minecraft.core;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.resources.*;

public class Registry<T> implements HolderGetter<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Supplier<T> defaultValue; // null: not defaulted, unknown ids give null
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, Supplier<T> defaultValue) { this.key = key; this.defaultValue = defaultValue; }

    /**
     * A repeated id silently replaces the earlier entry and nothing is ever frozen, whereas
     * Minecraft's registries reject duplicate keys and freeze after loading.
     */
    public Holder.Reference<T> register(ResourceLocation id, T value) {
        var ref = new Holder.Reference<>(ResourceKey.create(key, id), value);
        byId.put(id, ref);
        byValue.put(value, ref);
        return ref;
    }

    private Map<ResourceLocation, Holder.Reference<T>> entries() {
        // Loading the default's class registers its vanilla entries.
        if (defaultValue != null) defaultValue.get();
        return byId;
    }

    public T get(ResourceLocation id) { var ref = entries().get(id); return ref != null ? ref.value() : defaultValue == null ? null : defaultValue.get(); }
    public T get(ResourceKey<T> key) { return get(key.location()); }
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) { return Optional.ofNullable(entries().get(key.location())); }
    public Holder.Reference<T> getOrThrow(ResourceKey<T> key) { return getHolder(key).orElseThrow(); }

    public ResourceLocation getKey(T value) {
        var ref = byValue.getOrDefault(value, defaultValue == null ? null : byValue.get(defaultValue.get()));
        return ref == null ? null : ref.key().location();
    }

    public java.util.stream.Stream<Holder.Reference<T>> holders() { return entries().values().stream(); }
    public ResourceKey<? extends Registry<T>> key() { return key; }
}
