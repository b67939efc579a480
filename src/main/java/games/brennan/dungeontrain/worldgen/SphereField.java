package games.brennan.dungeontrain.worldgen;

/** The spheres placed in the world, as {@link SphereGravity} reads them. */
public final class SphereField {

    /**
     * Never instantiated; it only scopes the Sphere record.
     */
    private SphereField() {}

    /** A sphere: its centre block and its radius in blocks. */
    public record Sphere(int cx, int cy, int cz, int r) {}
}
