package games.brennan.dungeontrain.player;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.server.MinecraftServer;

/** The player whose stream a server feeds, if any. */
public final class LiveStreamers {

    /** Weak keys, so a stopped server is not kept alive by this map. */
    private static final Map<MinecraftServer, UUID> STREAMER = Collections.synchronizedMap(new WeakHashMap<>());

    private LiveStreamers() {}

    /** The streamer's UUID, or null when the server has none. */
    public static UUID get(MinecraftServer server) {
        // One streamer per server.
        return STREAMER.get(server);
    }

    /** Called when the streamer links the server; null unlinks it. */
    public static void set(MinecraftServer server, UUID streamer) {
        // Setting another UUID replaces the previous streamer.
        if (streamer == null) STREAMER.remove(server);
        else STREAMER.put(server, streamer);
    }
}
