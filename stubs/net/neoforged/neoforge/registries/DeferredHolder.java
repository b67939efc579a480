// Stand-in for DeferredHolder.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, java.util.function.Supplier<T> {
    private final ResourceKey<R> key;
    Holder.Reference<R> bound;

    DeferredHolder(ResourceKey<R> key) { this.key = key; }
    public ResourceKey<R> getKey() { return key; }

    @SuppressWarnings("unchecked")
    public T get() { return (T) bound.value(); }
    public R value() { return get(); }
    public java.util.Optional<ResourceKey<R>> unwrapKey() { return java.util.Optional.of(key); }
}
