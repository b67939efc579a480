// Stand-in for Minecraft's ServerGamePacketListenerImpl: keeps what was sent.
package net.minecraft.server.network;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class ServerGamePacketListenerImpl {
    private final List<CustomPacketPayload> received = new CopyOnWriteArrayList<>();
    /**
     * Stores payloads; nothing reaches a client.
     */
    public void send(CustomPacketPayload payload) { received.add(payload); }
    public List<CustomPacketPayload> received() { return received; }
}
