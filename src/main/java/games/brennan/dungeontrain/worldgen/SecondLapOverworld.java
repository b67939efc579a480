package games.brennan.dungeontrain.worldgen;

/**
 * The overworld stretches after the first lap: lap 0 keeps vanilla terrain, and from lap 1 on each
 * overworld phase takes the overworld cycle's entry for {@code lap - 1}.
 */
public final class SecondLapOverworld {

    public enum Stretch { VANILLA, WWOO, BOP }

    private SecondLapOverworld() {
    }

    public static Stretch at(WorldGenCycle cycle, int worldX) {
        int lap = TrainPhase.lapAt(worldX);
        // Laps west of X 0 come before the first lap, so they stay vanilla too.
        if (TrainPhase.at(worldX) != TrainPhase.OVERWORLD || lap < 1) {
            return Stretch.VANILLA;
        }
        // Lap 1 reads overworld entry 0, so the cycle begins on the second lap; an empty cycle or
        // vanilla entry stays vanilla.
        return cycle.overworldEntry(lap - 1).map(SecondLapOverworld::stretchOf).orElse(Stretch.VANILLA);
    }

    /** Nether or End tokens in the overworld cycle have no overworld terrain, so they read vanilla. */
    private static Stretch stretchOf(BandFlavor flavor) {
        return switch (flavor) {
            case WWOO -> Stretch.WWOO;
            case BOP -> Stretch.BOP;
            default -> Stretch.VANILLA;
        };
    }
}
