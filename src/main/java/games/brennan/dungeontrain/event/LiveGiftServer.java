package games.brennan.dungeontrain.event;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

/** Players refused live gifts, with the reason they were given. */
public final class LiveGiftServer {

    /**
     * Memory only: refusals last until the server stops.
     */
    private static final Map<UUID, String> REFUSALS = new ConcurrentHashMap<>();

    private LiveGiftServer() {}

    /** Why the player is refused live gifts, or null when they are not. */
    public static String refusalFor(ServerPlayer player) {
        return REFUSALS.get(player.getUUID());
    }

    /** Called by the gift command; a null reason lifts the refusal. */
    public static void setRefusal(UUID player, String reason) {
        // Setting a reason again replaces the earlier one.
        if (reason == null) REFUSALS.remove(player);
        else REFUSALS.put(player, reason);
    }
}
