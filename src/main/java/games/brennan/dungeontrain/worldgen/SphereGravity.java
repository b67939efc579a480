package games.brennan.dungeontrain.worldgen;

import java.util.List;

/**
 * Continuous gravity pull toward sphere centers.
 *
 * <pre>
 * INSIDE and AT the surface (d &lt; R):  strength × g × max(0.15, R/40)
 * OUTSIDE: that value eased to 0 at reach = reachRadii × R,
 *          multiplied by (1 − t^hold) with t = (d − R) / (reach − R)
 * </pre>
 */
public final class SphereGravity {

    /** Vanilla entity gravity, blocks/tick². */
    public static final double VANILLA_G = 0.08;
    /** Radius at and above which a sphere pulls with its full strength. */
    public static final double FULL_SIZE_RADIUS = 40.0;
    /** Floor on the size fraction. */
    public static final double MIN_SIZE = 0.15;
    /** Speed toward a sphere at which its pull has eased to zero. */
    public static final double MAX_SPEED_TOWARD = 0.6;
    /** Held entities within this distance of a sphere's surface feel no pull from it. */
    public static final double STAND_MARGIN = 3.0;
    /** Hold exponent that gives a linear outer falloff. */
    static final double LINEAR_HOLD = 1.0;

    private SphereGravity() {
    }

    /**
     * Pull at a radius: strength × g × max(MIN_SIZE, R/40), so a big sphere
     * pulls like vanilla gravity and a small one gently.
     */
    public static double surfacePull(int r, double strength) {
        // Clamped to 0.15..1: r 20 gives 0.5, r 4 gives 0.15, r 80 gives 1.
        double size = Math.max(MIN_SIZE, Math.min(1.0, r / FULL_SIZE_RADIUS));
        return strength * VANILLA_G * size;
    }

    /** {@link #pullAt(double, int, double, double, double)} with a linear falloff. */
    public static double pullAt(double d, int r, double strength, double reachRadii) {
        return pullAt(d, r, strength, reachRadii, LINEAR_HOLD);
    }

    /** Pull magnitude at distance {@code d} from a sphere of radius {@code r}; {@code beaconHold} shapes the outer falloff. */
    public static double pullAt(double d, int r, double strength, double reachRadii,
                                double beaconHold) {
        // Non-positive radius or strength gives no pull, so later divisions by r never run with r
        // of zero.
        if (r <= 0 || strength <= 0) {
            return 0;
        }
        double g = surfacePull(r, strength);
        if (d < r) {
            return g;
        }
        // reachRadii below 1 is raised to 1, making reach equal r; then any d at or beyond r
        // returns 0.
        double reach = Math.max(1.0, reachRadii) * r;
        if (d >= reach) {
            return 0;
        }
        // t runs 0 at the surface to 1 at reach. Example: r 10, reachRadii 3, d 20 gives t 0.5, so
        // the linear pull is half of g.
        double t = (d - r) / (reach - r);
        // Hold below 1 is raised to 1; larger holds keep the pull near full further out before it
        // drops.
        return g * (1.0 - Math.pow(t, Math.max(1.0, beaconHold)));
    }

    /**
     * Eases the pull by the velocity component toward the sphere: full pull
     * when not moving toward it, zero at {@link #MAX_SPEED_TOWARD}.
     */
    static double speedEase(double speedToward) {
        if (speedToward <= 0) {
            return 1.0;
        }
        // Example: speedToward 0.3 gives 0.5; 0.6 or faster gives 0.
        return Math.max(0.0, 1.0 - speedToward / MAX_SPEED_TOWARD);
    }

    /** Reach beyond the largest sphere's radius, for entity lookups. */
    public static double lookupReach(int rMax, double reachRadii) {
        // Distance beyond a sphere's radius where pull can still be nonzero; r 40 and reachRadii 3
        // give 80.
        return Math.max(0.0, reachRadii - 1.0) * Math.max(0, rMax);
    }

    /** A pull vector, blocks/tick². */
    public record Pull(double x, double y, double z) {
        public static final Pull ZERO = new Pull(0, 0, 0);

        public double length() {
            return Math.sqrt(x * x + y * y + z * z);
        }

        public Pull scale(double k) {
            // Returns the same instance for a factor of 1, avoiding an allocation.
            return k == 1.0 ? this : new Pull(x * k, y * k, z * k);
        }

        public boolean isZero() {
            return x == 0 && y == 0 && z == 0;
        }
    }

    /** Number of strongest pulls summed. */
    public static final int MAX_SPHERES = 3;

    public static Pull pull(List<SphereField.Sphere> spheres, double x, double y, double z,
                            double vx, double vy, double vz,
                            boolean held, double strength, double reachRadii) {
        return pull(spheres, x, y, z, vx, vy, vz, held, strength, reachRadii, LINEAR_HOLD);
    }

    /** Total pull at a point: the sum of the {@link #MAX_SPHERES} strongest individual pulls. */
    public static Pull pull(List<SphereField.Sphere> spheres, double x, double y, double z,
                            double vx, double vy, double vz,
                            boolean held, double strength, double reachRadii, double beaconHold) {
        if (spheres.isEmpty() || strength <= 0) {
            return Pull.ZERO;
        }
        // Strongest pulls kept sorted in fixed arrays.
        double[] mag = new double[MAX_SPHERES];
        double[] px = new double[MAX_SPHERES];
        double[] py = new double[MAX_SPHERES];
        double[] pz = new double[MAX_SPHERES];
        int kept = 0;
        for (SphereField.Sphere s : spheres) {
            // Sphere centers are block coordinates; +0.5 aims at the block's middle.
            double dx = s.cx() + 0.5 - x;
            double dy = s.cy() + 0.5 - y;
            double dz = s.cz() + 0.5 - z;
            double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (d < 1.0e-6) {
                continue; // at the exact center: no direction to pull
            }
            // A held entity near the surface stands and is not pulled by this sphere.
            if (held && d <= s.r() + STAND_MARGIN) {
                continue;
            }
            double ux = dx / d;
            double uy = dy / d;
            double uz = dz / d;
            double speedToward = vx * ux + vy * uy + vz * uz;
            double ease = speedEase(speedToward);
            // Moving toward the sphere at or above MAX_SPEED_TOWARD skips it, which bounds speed
            // gained from falling in.
            if (ease <= 0) {
                continue;
            }
            double a = pullAt(d, s.r(), strength, reachRadii, beaconHold) * ease;
            if (a <= 0) {
                continue;
            }
            // When the list is full, a pull no stronger than the weakest kept one is dropped; ties
            // keep the earlier sphere.
            if (kept == MAX_SPHERES && a <= mag[MAX_SPHERES - 1]) {
                continue;
            }
            // Insertion sort, descending: starts at the end slot, overwriting the weakest entry
            // when full, and shifts weaker entries down.
            int i = Math.min(kept, MAX_SPHERES - 1);
            while (i > 0 && mag[i - 1] < a) {
                mag[i] = mag[i - 1];
                px[i] = px[i - 1];
                py[i] = py[i - 1];
                pz[i] = pz[i - 1];
                i--;
            }
            mag[i] = a;
            px[i] = ux * a;
            py[i] = uy * a;
            pz[i] = uz * a;
            if (kept < MAX_SPHERES) {
                kept++;
            }
        }
        if (kept == 0) {
            return Pull.ZERO;
        }
        double ax = 0;
        double ay = 0;
        double az = 0;
        for (int i = 0; i < kept; i++) {
            ax += px[i];
            ay += py[i];
            az += pz[i];
        }
        // No cap on the summed pull.
        return new Pull(ax, ay, az);
    }
}
