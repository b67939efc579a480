package games.brennan.dungeontrain.advancement;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

/** The rules of {@link CloseCallRules#THE_CHALLENGE}: once a player breaks one, the challenge is
 *  out of reach for them. */
public final class AllAtOnceAdvancement {

    /**
     * Held in memory only, and nothing here removes an entry, so a broken rule lasts until the
     * server stops.
     */
    private static final Set<UUID> BROKEN = ConcurrentHashMap.newKeySet();

    private AllAtOnceAdvancement() {}

    public static boolean anyRuleBroken(ServerPlayer player) {
        return BROKEN.contains(player.getUUID());
    }

    /** Called where a rule is broken. */
    public static void breakRule(ServerPlayer player) {
        // Breaking a rule twice changes nothing.
        BROKEN.add(player.getUUID());
    }
}
