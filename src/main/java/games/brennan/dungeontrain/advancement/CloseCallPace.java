package games.brennan.dungeontrain.advancement;

import java.util.ArrayList;
import java.util.List;

/** A player's recent travel samples, from which their pace is read. */
public record CloseCallPace(List<Sample> samples) {

    /**
     * Empty, so due() is true at once and speed() is 0.
     */
    public static final CloseCallPace EMPTY = new CloseCallPace(List.of());

    /** At most one sample a second: progress may be reported every tick, and the pace is an
     *  average over {@link #WINDOW_MS}, so finer samples add nothing. Short enough that a test
     *  can wait it out. */
    public static final long SAMPLE_INTERVAL_MS = 1_000L;

    /** The pace is read over the last minute, so a stop or a sprint shows soon. */
    public static final long WINDOW_MS = 60_000L;

    /** One reading: when, the effective metres travelled, and the position in the current run. */
    public record Sample(long atMs, double travelled, double runMeters) {}

    /** Whether a new sample may be taken at {@code nowMs}. */
    public boolean due(long nowMs) {
        // The first sample is always due; after that, exactly one interval later is due too.
        return samples.isEmpty() || nowMs - last().atMs() >= SAMPLE_INTERVAL_MS;
    }

    /** This pace with {@code sample} added, dropping samples older than the window. A run position
     *  below the last one means a new run, so the old run's samples say nothing about the pace. */
    public CloseCallPace with(Sample sample) {
        // Moving backwards within a run cannot lower runMeters below an earlier sample, so only a
        // new run empties the list.
        if (!samples.isEmpty() && sample.runMeters() < last().runMeters()) {
            return new CloseCallPace(List.of(sample));
        }
        List<Sample> kept = new ArrayList<>();
        for (Sample s : samples) {
            // The window is inclusive. Example: a sample at 61_000 keeps one taken at 1_000 and
            // drops one taken at 0.
            if (sample.atMs() - s.atMs() <= WINDOW_MS) kept.add(s);
        }
        kept.add(sample);
        return new CloseCallPace(List.copyOf(kept));
    }

    /** Metres per millisecond from the first sample to the last; 0 until two samples apart in time. */
    public double speed() {
        // Example: travelled 100 at 0 ms and 160 at 60_000 ms gives 0.001 m/ms, which is 60 m a
        // minute.
        if (samples.size() < 2) return 0;
        Sample first = samples.get(0);
        long ms = last().atMs() - first.atMs();
        return ms <= 0 ? 0 : (last().travelled() - first.travelled()) / ms;
    }

    private Sample last() {
        // Only called when samples is non-empty; every caller checks first.
        return samples.get(samples.size() - 1);
    }
}
