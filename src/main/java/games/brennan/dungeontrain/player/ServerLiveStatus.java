package games.brennan.dungeontrain.player;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** Which players report that they are live. Only online players count, so a live player who
 *  left does not keep the server "live". */
public final class ServerLiveStatus {

    /**
     * Offline players may remain in the set; the checks below read only online players, so they do
     * not count.
     */
    private static final Set<UUID> LIVE = ConcurrentHashMap.newKeySet();

    private ServerLiveStatus() {}

    /** Called when a client reports its live status. */
    public static void setLive(UUID player, boolean live) {
        if (live) LIVE.add(player);
        else LIVE.remove(player);
    }

    /**
     * The player asking is skipped, so a lone live player gets false.
     */
    public static boolean isSomeoneElseLive(MinecraftServer server, ServerPlayer player) {
        return server.getPlayerList().getPlayers().stream()
                .anyMatch(p -> !p.getUUID().equals(player.getUUID()) && LIVE.contains(p.getUUID()));
    }

    public static boolean isNobodyLive(MinecraftServer server) {
        return !isAnyoneLive(server);
    }

    public static boolean isAnyoneLive(MinecraftServer server) {
        // Walks the online list on every call.
        return server.getPlayerList().getPlayers().stream().anyMatch(p -> LIVE.contains(p.getUUID()));
    }
}
