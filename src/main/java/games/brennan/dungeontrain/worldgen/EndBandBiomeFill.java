/*
 * Decides once per biome source whether its biomes change with height by probing random columns.
 * When they do not, it wraps the source so that each quart column is looked up only once. Verdicts
 * are kept in a concurrent map until `clear`. Every call to `memoised` returns a fresh wrapper
 * with its own memo. When the environment flag is set to "1", each memoised answer is also
 * compared against a live lookup and mismatches are logged.
 */
package games.brennan.dungeontrain.worldgen;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.MapCodec;

import games.brennan.dungeontrain.util.LogFirstN;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;

import org.slf4j.Logger;

public final class EndBandBiomeFill {

    private static final Logger LOGGER = LogUtils.getLogger();

    @FunctionalInterface
    public interface Lookup<T> {
        T at(int quartX, int quartY, int quartZ);
    }

    /**
     * The memo is an unsynchronised `HashMap`. A null answer is never stored, so it is fetched
     * from the source again and counted as another miss; `misses` counts calls to the source.
     */
    public static final class ColumnMemo<T> implements Lookup<T> {
        private final Lookup<T> source;
        private final Map<Long, T> memo = new HashMap<>(512);
        private int misses;

        public ColumnMemo(Lookup<T> source) {
            this.source = Objects.requireNonNull(source);
        }

        @Override
        public T at(int quartX, int quartY, int quartZ) {
            // Keyed by column only: the source is assumed not to vary with Y.
            long key = ChunkPos.asLong(quartX, quartZ);
            T value = memo.get(key);
            if (value == null) {
                value = source.at(quartX, quartY, quartZ);
                memo.put(key, value);
                misses++;
            }
            return value;
        }

        public int misses() {
            return misses;
        }
    }

    /**
     * 48 probe columns, each within ±256 quarts (±1024 blocks) of the centre, checked at five
     * quart heights from 0 to 31 (blocks 0 to 124).
     */
    static final int PROBE_COLUMNS = 48;

    static final int[] PROBE_QUART_YS = {0, 8, 16, 24, 31};

    static final int PROBE_RADIUS_QUARTS = 256;

    /**
     * The random generator is seeded, so the same seed and centre probe the same columns. The
     * check fails at the first column whose biome at any probe height differs from its biome at
     * quart 0. Variation between the probe heights is not detected.
     */
    static <T> boolean isFlat(Lookup<T> source, long seed, int centreQx, int centreQz) {
        Random random = new Random(seed);
        for (int i = 0; i < PROBE_COLUMNS; i++) {
            int qx = centreQx + random.nextInt(2 * PROBE_RADIUS_QUARTS + 1) - PROBE_RADIUS_QUARTS;
            int qz = centreQz + random.nextInt(2 * PROBE_RADIUS_QUARTS + 1) - PROBE_RADIUS_QUARTS;
            T first = source.at(qx, PROBE_QUART_YS[0], qz);
            for (int r = 1; r < PROBE_QUART_YS.length; r++) {
                if (!Objects.equals(first, source.at(qx, PROBE_QUART_YS[r], qz))) return false;
            }
        }
        return true;
    }

    /**
     * Keyed by the source object; a verdict is reused for as long as that key stays in the map.
     */
    private static final Map<BiomeSource, Boolean> VERDICTS = new ConcurrentHashMap<>();

    /**
     * Read once when the class loads, and enabled only by the exact value "1".
     */
    private static final boolean VERIFY =
            "1".equals(System.getenv("DT_END_BAND_MEMO_VERIFY"));
    private static final AtomicLong MISMATCHES = new AtomicLong();
    private static final AtomicLong VERIFIED = new AtomicLong();
    private static final LogFirstN MISMATCH_LOG = new LogFirstN(20);

    /**
     * Two callers may probe the same source at once. `putIfAbsent` lets only the first one to
     * store a verdict log it, and each caller then uses its own result. The probe centre is the
     * minimum block corner of `near`, converted to quarts.
     */
    public static BiomeSource memoised(BiomeSource source, Climate.Sampler sampler,
            long seed, ChunkPos near) {
        Boolean cached = VERDICTS.get(source);
        if (cached == null) {
            boolean flat = isFlat(
                    (qx, qy, qz) -> source.getNoiseBiome(qx, qy, qz, sampler),
                    seed, QuartPos.fromBlock(near.getMinBlockX()),
                    QuartPos.fromBlock(near.getMinBlockZ()));
            if (VERDICTS.putIfAbsent(source, flat) == null) {
                if (flat) {
                    LOGGER.info("[DungeonTrain] End-band biome source {} is Y-flat; samples read each column once",
                            source.getClass().getSimpleName());
                } else {
                    LOGGER.warn("[DungeonTrain] End-band biome source {} varies with height; samples read every quart",
                            source.getClass().getSimpleName());
                }
            }
            cached = flat;
        }
        return cached ? new Memoised(source, sampler) : source;
    }

    /**
     * Only forgets verdicts, so the next call to `memoised` probes again; wrappers already handed
     * out keep their memos.
     */
    public static void clear() {
        VERDICTS.clear();
    }

    private static final class Memoised extends BiomeSource {
        /**
         * Any attempt to obtain an instance through this codec throws, so the wrapper cannot be
         * serialised.
         */
        private final MapCodec<Memoised> codec = MapCodec.unit(() -> {
            throw new UnsupportedOperationException(
                    "End-band memoised biome source is sample-only and never serialised");
        });

        private final BiomeSource live;
        private final ColumnMemo<Holder<Biome>> memo;

        private Memoised(BiomeSource live, Climate.Sampler sampler) {
            this.live = live;
            this.memo = new ColumnMemo<>((qx, qy, qz) -> live.getNoiseBiome(qx, qy, qz, sampler));
        }

        @Override
        protected MapCodec<? extends BiomeSource> codec() {
            return codec;
        }

        @Override
        protected Stream<Holder<Biome>> collectPossibleBiomes() {
            return live.possibleBiomes().stream();
        }

        /**
         * Answers come from the sampler captured at construction; the `sampler` argument here is
         * only used by the verify pass.
         */
        @Override
        public Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ, Climate.Sampler sampler) {
            Holder<Biome> answer = memo.at(quartX, quartY, quartZ);
            if (VERIFY) verify(answer, quartX, quartY, quartZ, sampler);
            return answer;
        }

        /**
         * Each verified read costs a second live lookup; mismatches are reported through a
         * `LogFirstN` built with 20.
         */
        private void verify(Holder<Biome> answer, int quartX, int quartY, int quartZ,
                Climate.Sampler sampler) {
            Holder<Biome> truth = live.getNoiseBiome(quartX, quartY, quartZ, sampler);
            long n = VERIFIED.incrementAndGet();
            if (!Objects.equals(answer, truth)) {
                long m = MISMATCHES.incrementAndGet();
                MISMATCH_LOG.error(LOGGER, "[DungeonTrain] End-band memo mismatch #" + m
                        + " at quart (" + quartX + ", " + quartY + ", " + quartZ + "): memo "
                        + answer.unwrapKey().map(k -> k.location().toString()).orElse("?") + " live "
                        + truth.unwrapKey().map(k -> k.location().toString()).orElse("?"), null);
            }
            // Prints a running total every 100,000 checks.
            if (n % 100_000 == 0L) {
                LOGGER.info("[DungeonTrain] End-band memo verify: {} checked, {} mismatches",
                        n, MISMATCHES.get());
            }
        }
    }
}
