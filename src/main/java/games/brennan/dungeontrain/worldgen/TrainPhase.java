package games.brennan.dungeontrain.worldgen;

import games.brennan.dungeontrain.config.DungeonTrainCommonConfig;

import net.minecraft.server.level.ServerLevel;

/**
 * The train's layout along overworld X: phases of {@code PHASE_LENGTH} blocks in declaration
 * order, from X 0; a lap is one pass through every phase, and the laps repeat both ways.
 */
public enum TrainPhase {
    OVERWORLD,
    NETHER,
    END;

    /**
     * Cached because values() builds a new array on each call; its order is the phase order.
     */
    private static final TrainPhase[] ORDER = values();

    /** The phase at an overworld X column; the layout depends on X and the config alone. */
    public static TrainPhase phaseAt(ServerLevel overworld, int worldX) {
        return at(worldX);
    }

    public static TrainPhase at(int worldX) {
        // floorDiv/floorMod so X -1 lies in the last phase of lap -1, not in phase 0.
        int phase = Math.floorDiv(worldX, phaseLength());
        return ORDER[Math.floorMod(phase, ORDER.length)];
    }

    /** The lap holding worldX: 0 for the first pass from X 0, negative west of it. */
    public static int lapAt(int worldX) {
        // With PHASE_LENGTH 100 a lap is 300 blocks: X 299 is lap 0 and X -1 is lap -1.
        return Math.floorDiv(worldX, phaseLength() * ORDER.length);
    }

    private static int phaseLength() {
        // Read on every call, so a changed config moves every phase boundary at once.
        return DungeonTrainCommonConfig.PHASE_LENGTH.get();
    }
}
