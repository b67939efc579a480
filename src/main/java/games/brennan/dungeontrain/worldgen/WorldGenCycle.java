package games.brennan.dungeontrain.worldgen;

import games.brennan.dungeontrain.config.DungeonTrainCommonConfig;

import java.util.List;
import java.util.Optional;

/**
 * The flavour each lap takes, per band: entry {@code lap mod size} of that band's cycle. An empty
 * entry is vanilla. Only the lap is read here; whether X lies in the band is the caller's check.
 */
public record WorldGenCycle(List<Optional<BandFlavor>> nether,
                            List<Optional<BandFlavor>> end,
                            List<Optional<BandFlavor>> overworld) {

    /** Parses the config's token lists; "vanilla" and unknown tokens both mean none. */
    public static WorldGenCycle fromConfig() {
        return new WorldGenCycle(parse(DungeonTrainCommonConfig.NETHER_CYCLE.get()),
                parse(DungeonTrainCommonConfig.END_CYCLE.get()),
                parse(DungeonTrainCommonConfig.OVERWORLD_CYCLE.get()));
    }

    /**
     * These four read the lap only, so an X in another phase still gets that lap's entry.
     */
    public boolean isBetterNetherAt(int worldX) {
        return picks(nether, worldX, BandFlavor.BETTER_NETHER);
    }

    public boolean isBetterEndAt(int worldX) {
        return picks(end, worldX, BandFlavor.BETTER_END);
    }

    public boolean isBopNetherAt(int worldX) {
        return picks(nether, worldX, BandFlavor.BOP_NETHER);
    }

    public boolean isBopEndAt(int worldX) {
        return picks(end, worldX, BandFlavor.BOP_END);
    }

    /** The overworld cycle's entry at {@code index}, wrapping; empty for vanilla or no cycle. */
    public Optional<BandFlavor> overworldEntry(int index) {
        // Takes a raw index with no lap offset; SecondLapOverworld passes lap - 1.
        return entry(overworld, index);
    }

    private static List<Optional<BandFlavor>> parse(List<? extends String> tokens) {
        // One entry per token, vanilla and unknown included, so the list length is the cycle
        // length.
        return tokens.stream().map(BandFlavor::byToken).toList();
    }

    private static boolean picks(List<Optional<BandFlavor>> cycle, int worldX, BandFlavor flavor) {
        // Indexed by lap, not phase: with a three-entry cycle, laps 0, 1 and 2 read entries 0, 1
        // and 2, and lap 3 wraps to entry 0.
        return entry(cycle, TrainPhase.lapAt(worldX)).filter(f -> f == flavor).isPresent();
    }

    private static Optional<BandFlavor> entry(List<Optional<BandFlavor>> cycle, int index) {
        // floorMod keeps negative laps (west of X 0) inside the cycle; an empty cycle is all vanilla.
        return cycle.isEmpty() ? Optional.empty() : cycle.get(Math.floorMod(index, cycle.size()));
    }
}
