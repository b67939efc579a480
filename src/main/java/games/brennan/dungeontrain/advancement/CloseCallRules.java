package games.brennan.dungeontrain.advancement;

import games.brennan.dungeontrain.DungeonTrain;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

/** Which advancements a player is close to, from their travel pace. */
public final class CloseCallRules {

    /** An advancement reached at {@code meters} of travel; {@code eye}: the train hands out a
     *  Live Eye for it when nobody is live. */
    public record Target(ResourceLocation id, double meters, boolean eye) {}

    /** How close a target is by ETA. Tightest first, so {@link #of} finds the closest stage. */
    public enum Stage {
        /**
         * Example ETAs: 90_000 ms is CLOSE, 300_000 ms is SOON, and 700_000 ms is neither.
         */
        CLOSE(2 * 60_000L),
        SOON(10 * 60_000L);

        private final long withinMs;

        Stage(long withinMs) {
            this.withinMs = withinMs;
        }

        static Stage of(long etaMs) {
            for (Stage stage : values()) {
                if (etaMs <= stage.withinMs) return stage;
            }
            // Null means too far off to raise; find drops such hits.
            return null;
        }
    }

    /** No Live Eye for the challenge: a gift would be help toward what is meant to be done unaided. */
    public static final Target THE_CHALLENGE = target("the_challenge", 20_000, false);

    /** The travel milestones and the challenge, each an advancement granted by code. */
    private static final List<Target> TARGETS = List.of(target("travel_1k", 1_000, true),
            target("travel_5k", 5_000, true), target("travel_10k", 10_000, true), THE_CHALLENGE);

    /** What {@link #find} found: the nearest candidate's stage, the candidates in that stage
     *  nearest first with their keys, and the nearest one's ETA. */
    public record Found(Stage stage, List<Target> close, List<String> keys, long etaMs) {
        /**
         * Stage null and ETA 0; test with any() before reading either.
         */
        public static final Found NONE = new Found(null, List.of(), List.of(), 0);

        public boolean any() {
            return !close.isEmpty();
        }
    }

    private record Hit(Target target, long etaMs, Stage stage) {
        String key() {
            // Example: travel_1k at SOON gives "dungeontrain:travel_1k@soon"; the stage in the key
            // lets CLOSE fire after SOON was sent.
            return target.id() + "@" + stage.name().toLowerCase(Locale.ROOT);
        }
    }

    private CloseCallRules() {}

    /** The eligible targets not yet reached whose ETA at the pace's speed falls in a stage, less
     *  those whose key (id@stage) was already sent. A target sent as SOON is raised again as CLOSE. */
    public static Found find(CloseCallPace pace, CloseCallPace.Sample reading,
                             Predicate<Target> eligible, Set<String> alreadySent) {
        // Metres per millisecond over the pace window, so the ETAs below are in milliseconds.
        double speed = pace.speed();
        // Standing still or going back gives no ETA.
        if (!(speed > 0)) return Found.NONE;
        // Targets already passed are dropped, so a reached milestone is never raised.
        List<Hit> hits = TARGETS.stream()
                .filter(t -> t.meters() > reading.travelled() && eligible.test(t))
                .map(t -> {
                    // Example: target 1_000, travelled 940, speed 0.001 gives 60_000 ms, which is
                    // CLOSE.
                    long eta = (long) Math.ceil((t.meters() - reading.travelled()) / speed);
                    return new Hit(t, eta, Stage.of(eta));
                })
                .filter(h -> h.stage() != null && !alreadySent.contains(h.key()))
                .sorted(Comparator.comparingLong(Hit::etaMs))
                .toList();
        if (hits.isEmpty()) return Found.NONE;
        // Hits are sorted by ETA, so the first one holds the tightest stage present.
        Stage stage = hits.get(0).stage();
        List<Hit> same = hits.stream().filter(h -> h.stage() == stage).toList();
        return new Found(stage, same.stream().map(Hit::target).toList(),
                same.stream().map(Hit::key).toList(), hits.get(0).etaMs());
    }

    /** An ETA in whole minutes, rounded up and at least 1, as the stream shows it. */
    public static int minutes(long etaMs) {
        // Example: 60_001 ms shows as 2 minutes; 0 ms still shows as 1.
        return (int) Math.max(1, (etaMs + 59_999) / 60_000);
    }

    private static Target target(String path, double meters, boolean eye) {
        // Every target id takes the mod id as its namespace.
        return new Target(ResourceLocation.fromNamespaceAndPath(DungeonTrain.MOD_ID, path), meters, eye);
    }
}
