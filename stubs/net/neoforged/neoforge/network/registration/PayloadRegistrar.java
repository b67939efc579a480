// Stand-in for NeoForge's PayloadRegistrar.
package net.neoforged.neoforge.network.registration;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class PayloadRegistrar {
    private static final Set<CustomPacketPayload.Type<?>> TO_CLIENT = ConcurrentHashMap.newKeySet();
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type) {
        TO_CLIENT.add(type);
        return this;
    }
    public static boolean isRegistered(CustomPacketPayload.Type<?> type) { return TO_CLIENT.contains(type); }
}
