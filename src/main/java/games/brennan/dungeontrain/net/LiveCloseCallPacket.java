package games.brennan.dungeontrain.net;

import games.brennan.dungeontrain.DungeonTrain;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Tells the client that its close call reached the stream; {@code ticks}: how long to show it. */
public record LiveCloseCallPacket(int ticks) implements CustomPacketPayload {

    /**
     * The registrar keys the payload by this id, so it must be the same on server and client.
     */
    public static final Type<LiveCloseCallPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(DungeonTrain.MOD_ID, "live_close_call"));

    @Override
    public Type<LiveCloseCallPacket> type() {
        return TYPE;
    }
}
