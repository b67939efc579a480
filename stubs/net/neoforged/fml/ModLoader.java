// Stand-in for FML's mod loading.
package net.neoforged.fml;

import java.util.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Set<String> LOADED = new HashSet<>();
    public static synchronized void load(Class<?> modClass, Class<?>... subscribers) {
        String id = modClass.getAnnotation(Mod.class).value();
        if (!LOADED.add(id)) return;
        IEventBus modBus = BusBuilder.builder().build();
        try {
            modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (Class<?> s : subscribers) if (s.getAnnotation(EventBusSubscriber.class).modid().equals(id)) NeoForge.EVENT_BUS.register(s);
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
    }
}
