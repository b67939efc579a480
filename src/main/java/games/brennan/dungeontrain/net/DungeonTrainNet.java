package games.brennan.dungeontrain.net;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/** The mod's network payloads. */
public final class DungeonTrainNet {

    /** Bumped when a payload changes, so mismatched clients are refused at login. */
    private static final String VERSION = "1";

    private DungeonTrainNet() {}

    /** Registered on the mod bus by the mod's start. */
    public static void register(RegisterPayloadHandlersEvent event) {
        // Only a server-to-client payload is registered; clients on another VERSION are refused.
        event.registrar(VERSION).playToClient(LiveCloseCallPacket.TYPE);
    }

    public static void sendTo(ServerPlayer player, CustomPacketPayload payload) {
        // Sends to one player only.
        PacketDistributor.sendToPlayer(player, payload);
    }
}
