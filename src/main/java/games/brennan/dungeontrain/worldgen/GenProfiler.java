/*
 * Collects generation time per bucket and a chunk count in `LongAdder`s that many threads can
 * update, gated by a volatile flag. A caller takes a start with `t0`, does the work, then passes
 * the start to `add`. `sampleAndReset` drains all totals into a `Sample` that reports
 * milliseconds.
 */
package games.brennan.dungeontrain.worldgen;

import java.util.concurrent.atomic.LongAdder;

public final class GenProfiler {

    public enum Bucket {
        DF,
        NETHER_FEATURE,
        CORE_REPLACE,
        NETHER_DECO,
        BIOME_FORCE,
        BIOME_PICK,
        MIRROR_PRECOMPUTE,
        NETHER_STRIP_PRECOMPUTE,
        TRACK_FEATURE,
        DISINTEGRATION,
        EROSION,
        CHUNCKS_SLICE,
        SPHERES_CARVE,
        STACKS_FEATURE,
        LEGACY,
        SPHERES_FOREIGN_SAMPLE,
        SPHERES_FOREIGN_APPLY,
        END_BAND_SAMPLE,
        END_BAND_APPLY,
        OTHERSIDE_CORE
    }

    private static final int N = Bucket.values().length;
    private static final LongAdder[] NANOS = new LongAdder[N];
    private static final LongAdder CHUNKS = new LongAdder();
    private static volatile boolean enabled = false;

    static {
        for (int i = 0; i < N; i++) NANOS[i] = new LongAdder();
    }

    private GenProfiler() {}

    public static boolean enabled() { return enabled; }

    public static void setEnabled(boolean value) { enabled = value; }

    /**
     * When profiling is off, `t0` returns 0 and `add` ignores a 0 start, so disabled timing costs
     * only a flag read. A start taken before the flag is switched on is also skipped.
     */
    public static long t0() { return enabled ? System.nanoTime() : 0L; }

    public static void add(Bucket bucket, long start) {
        if (start != 0L) NANOS[bucket.ordinal()].add(System.nanoTime() - start);
    }

    /**
     * Unlike `add`, this checks the flag itself, because no start value is involved.
     */
    public static void addNanos(Bucket bucket, long nanos) {
        if (enabled) NANOS[bucket.ordinal()].add(nanos);
    }

    public static void countChunk() {
        if (enabled) CHUNKS.increment();
    }

    public record Sample(long chunks, long[] nanos) {

        public double ms(Bucket b) { return nanos[b.ordinal()] / 1_000_000.0; }

        /**
         * With zero chunks this returns 0.0 instead of dividing.
         */
        public double perChunkMs(Bucket b) {
            return chunks > 0 ? ms(b) / chunks : 0.0;
        }

        /**
         * Sums only eight buckets; CORE_REPLACE, the sphere, End-band and OTHERSIDE_CORE buckets,
         * among others, are left out of this total.
         */
        public double dtTotalMs() {
            return ms(Bucket.DF) + ms(Bucket.NETHER_FEATURE) + ms(Bucket.BIOME_FORCE)
                    + ms(Bucket.MIRROR_PRECOMPUTE) + ms(Bucket.NETHER_STRIP_PRECOMPUTE)
                    + ms(Bucket.TRACK_FEATURE) + ms(Bucket.DISINTEGRATION)
                    + ms(Bucket.LEGACY);
        }

        public double dtTotalPerChunkMs() {
            return chunks > 0 ? dtTotalMs() / chunks : 0.0;
        }
    }

    /**
     * Each adder is drained separately with `sumThenReset`, so work added during the drain can
     * land in this sample or the next.
     */
    public static Sample sampleAndReset() {
        long chunks = CHUNKS.sumThenReset();
        long[] out = new long[N];
        for (int i = 0; i < N; i++) out[i] = NANOS[i].sumThenReset();
        return new Sample(chunks, out);
    }
}
