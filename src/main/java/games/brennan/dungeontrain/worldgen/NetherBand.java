package games.brennan.dungeontrain.worldgen;

import net.minecraft.server.level.ServerLevel;

/** The Nether band: the stretch of overworld X that each lap gives to the Nether phase. */
public final class NetherBand {

    private NetherBand() {
    }

    /**
     * The level is not read; the band depends on X and the config alone.
     */
    public static boolean isInNetherBand(ServerLevel overworld, int worldX) {
        return TrainPhase.phaseAt(overworld, worldX) == TrainPhase.NETHER;
    }
}
