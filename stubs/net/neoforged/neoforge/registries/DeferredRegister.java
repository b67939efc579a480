// Stand-in for DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String namespace;
    private final java.util.List<Runnable> entries = new java.util.ArrayList<>();

    private DeferredRegister(Registry<T> registry, String namespace) { this.registry = registry; this.namespace = namespace; }
    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) { return new DeferredRegister<>(registry, namespace); }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        var holder = new DeferredHolder<T, I>(ResourceKey.create(registry.key(), ResourceLocation.fromNamespaceAndPath(namespace, name)));
        entries.add(() -> holder.bound = registry.register(holder.getKey().location(), supplier.get()));
        return holder;
    }

    public void register(net.neoforged.bus.api.IEventBus modBus) {
        // Runs on every RegisterEvent with no check of which registry it is for, unlike NeoForge.
        modBus.addListener(RegisterEvent.class, event -> entries.forEach(Runnable::run));
    }
}
