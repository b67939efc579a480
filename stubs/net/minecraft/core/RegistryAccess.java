// Stand-in for RegistryAccess.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        // A missing registry throws NullPointerException here, where Minecraft throws
        // IllegalStateException.
        return (Registry<T>) Objects.requireNonNull(registries.get(key));
    }

    public <T> HolderGetter<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) { return this.<T>registryOrThrow(key); }

    public <T> Registry<T> add(ResourceKey<? extends Registry<T>> key) {
        Registry<T> registry = new Registry<>(key, null);
        registries.put(key, registry);
        return registry;
    }
}
