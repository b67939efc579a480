package games.brennan.dungeontrain.event;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Players banned from the live features: they always loot a TV instead of a Live Eye. */
public final class LiveModeration {

    /**
     * Memory only, so a ban lasts until the server stops.
     */
    private static final Set<UUID> BANNED = ConcurrentHashMap.newKeySet();

    private LiveModeration() {}

    public static boolean isBanned(UUID player) {
        // Takes a UUID, so offline players can be checked too.
        return BANNED.contains(player);
    }

    /** Called by the moderation command. */
    public static void setBanned(UUID player, boolean banned) {
        if (banned) BANNED.add(player);
        else BANNED.remove(player);
    }
}
