/*
 * Names the modded biome flavours that a band of the train route can carry and tests whether an
 * overworld X column belongs to each one. Nether and End flavours need both the band or phase
 * check and the matching `WorldGenCycle` test. The two overworld flavours depend on the second-lap
 * stretch. `at` runs every flavour's test and collects the ones that match.
 */
package games.brennan.dungeontrain.worldgen;

import games.brennan.dungeontrain.world.DungeonTrainWorldData;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;

public enum BandFlavor {

    BETTER_NETHER("better_nether", "Better Nether"),
    BETTER_END("better_end", "Better End"),
    BOP_NETHER("bop_nether", "Biomes O' Plenty Nether"),
    BOP_END("bop_end", "Biomes O' Plenty End"),
    WWOO("wwoo", "WWOO Overworld"),
    BOP("bop", "Biomes O' Plenty Overworld");

    private final String token;
    private final String displayName;

    BandFlavor(String token, String displayName) {
        this.token = token;
        this.displayName = displayName;
    }

    public String displayName() { return displayName; }

    public String token() { return token; }

    /**
     * Parsing trims and lower-cases with `Locale.ROOT`, so " Better_End " gives BETTER_END; null
     * or an unknown token gives empty.
     */
    public static Optional<BandFlavor> byToken(String raw) {
        if (raw == null) return Optional.empty();
        String t = raw.trim().toLowerCase(Locale.ROOT);
        for (BandFlavor f : values()) {
            if (f.token.equals(t)) return Optional.of(f);
        }
        return Optional.empty();
    }

    /**
     * The `&&` short-circuits, so the config cycle is only consulted once the band or phase check
     * passes. The config is re-read through `fromConfig` on each test.
     */
    public boolean test(ServerLevel overworld, int worldX) {
        return switch (this) {
            case BETTER_NETHER -> {
                yield NetherBand.isInNetherBand(overworld, worldX)
                        && WorldGenCycle.fromConfig().isBetterNetherAt(worldX);
            }
            case BETTER_END -> {
                yield TrainPhase.phaseAt(overworld, worldX) == TrainPhase.END
                        && WorldGenCycle.fromConfig().isBetterEndAt(worldX);
            }
            case BOP_NETHER -> {
                yield NetherBand.isInNetherBand(overworld, worldX)
                        && WorldGenCycle.fromConfig().isBopNetherAt(worldX);
            }
            case BOP_END -> {
                yield TrainPhase.phaseAt(overworld, worldX) == TrainPhase.END
                        && WorldGenCycle.fromConfig().isBopEndAt(worldX);
            }
            case WWOO -> overworldStretch(overworld, worldX) == SecondLapOverworld.Stretch.WWOO;
            case BOP -> overworldStretch(overworld, worldX) == SecondLapOverworld.Stretch.BOP;
        };
    }

    public static Set<BandFlavor> at(ServerLevel overworld, int worldX) {
        EnumSet<BandFlavor> out = EnumSet.noneOf(BandFlavor.class);
        for (BandFlavor f : values()) if (f.test(overworld, worldX)) out.add(f);
        // The result is read-only either way: the shared empty set when nothing matches, otherwise
        // an unmodifiable view of the `EnumSet`.
        return out.isEmpty() ? Collections.emptySet() : Collections.unmodifiableSet(out);
    }

    /**
     * Worlds that do not start with the train always report VANILLA here, so WWOO and BOP never
     * match in them.
     */
    private static SecondLapOverworld.Stretch overworldStretch(ServerLevel overworld, int worldX) {
        if (!DungeonTrainWorldData.get(overworld).startsWithTrain()) {
            return SecondLapOverworld.Stretch.VANILLA;
        }
        return SecondLapOverworld.at(WorldGenCycle.fromConfig(), worldX);
    }
}
