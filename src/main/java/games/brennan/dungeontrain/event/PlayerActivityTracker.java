package games.brennan.dungeontrain.event;

import net.minecraft.server.level.ServerPlayer;

/** Whether a player is at the keyboard, read from the server's own last-action time. */
public final class PlayerActivityTracker {

    /** Five idle minutes: a rider may watch the track a while without input, but idle longer
     *  nobody is there to be teased. */
    public static final long AFK_AFTER_MS = 5 * 60_000L;

    private PlayerActivityTracker() {}

    public static boolean isAfk(ServerPlayer player) {
        // Exactly five minutes idle already counts as AFK.
        return System.currentTimeMillis() - player.getLastActionTime() >= AFK_AFTER_MS;
    }
}
