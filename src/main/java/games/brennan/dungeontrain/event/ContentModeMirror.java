package games.brennan.dungeontrain.event;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

/** The server's copy of each client's content mode, as far as Live Eye loot cares.
 *  The client reports its mode; until it does, a player may loot the Eye. */
public final class ContentModeMirror {

    /** Only the players whose mode forbids the Eye are kept, so the default needs no entry. */
    private static final Set<UUID> MAY_NOT_LOOT = ConcurrentHashMap.newKeySet();

    private ContentModeMirror() {}

    /** Whether the player's content mode lets a Live Eye drop as loot for them. */
    public static boolean mayLootLiveHeadpiece(ServerPlayer player) {
        // A player who has not reported yet is absent from the set, and so may loot.
        return !MAY_NOT_LOOT.contains(player.getUUID());
    }

    /** Called when a client reports its content mode. */
    public static void setMayLootLiveHeadpiece(UUID player, boolean mayLoot) {
        // Nothing here clears an entry when a player leaves, so a report lasts while the server
        // runs.
        if (mayLoot) MAY_NOT_LOOT.remove(player);
        else MAY_NOT_LOOT.add(player);
    }
}
