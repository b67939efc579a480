package games.brennan.dungeontrain.config;

/** Sphere gravity settings, read from the common config at each call so edits apply live. */
public final class SpheresGravityConfig {

    private SpheresGravityConfig() {
    }

    /**
     * The spec bounds these: strength from 0 to 10, reach and hold from 1 to 16.
     */
    public static double strength() {
        return DungeonTrainCommonConfig.SPHERES_GRAVITY_STRENGTH.get();
    }

    public static double reachRadii() {
        return DungeonTrainCommonConfig.SPHERES_GRAVITY_REACH_RADII.get();
    }

    public static double hold() {
        return DungeonTrainCommonConfig.SPHERES_GRAVITY_HOLD.get();
    }
}
