package games.brennan.dungeontrain.event;

import games.brennan.dungeontrain.advancement.CloseCallRules;

import net.minecraft.server.level.ServerPlayer;

/** When nobody is live, the train itself hands out the Live Eye on a close call. */
public final class LiveEyeTrainHandout {

    private LiveEyeTrainHandout() {}

    /** Whether a close call on {@code target} earns the Live Eye. */
    public static boolean owesEye(CloseCallRules.Target target) {
        // Of the shown targets only the challenge has eye false.
        return target.eye();
    }

    /** Give the player an unclaimed Live Eye, under the same limits as loot (one held, the
     *  cooldown, mode and ban). */
    public static void onCloseCall(ServerPlayer player) {
        // Checked before the Eye is built, so a refused player gets nothing and no cooldown
        // starts.
        if (!LiveEyeLootResolver.mayGrant(player)) return;
        // The cooldown starts only for an Eye that reached the player; a full inventory gets none.
        if (player.getInventory().add(LiveEyeLootResolver.unclaimedEye())) {
            // This starts the cooldown, as a looted Eye does.
            LiveEyeLootResolver.markSeen(player);
        }
    }
}
