package games.brennan.dungeontrain.event;

import games.brennan.dungeontrain.player.PlayerRunState;

/** Travel as the achievements count it. */
public final class AchievementEvents {

    private AchievementEvents() {}

    /** Metres of furthest progress past the run's start. Going back does not count, so walking
     *  to and fro on the train earns nothing. */
    public static double effectiveTravelled(PlayerRunState run) {
        // Example: start 100 and furthest 1_350 give 1_250; a furthest behind the start gives 0.
        return Math.max(0, run.furthestX() - run.startX());
    }
}
