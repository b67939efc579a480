package games.brennan.dungeontrain.worldgen;

/**
 * Otherside density geometry for one carriage: a {@link CellDensityGeometry}
 * over the Otherside's own final density, using its cell size and the
 * {@link OthersideCore} altitude map.
 */
public final class OthersideGeometry {

    private final OthersideSettings settings;
    private final CellDensityGeometry cells;

    /** {@code bedY} — carriage bed Y, see {@link OthersideCore}'s altitude map; {@code worldMinY..worldMaxY} bound the sampled range. */
    OthersideGeometry(OthersideSettings settings, int bedY, int worldMinY, int worldMaxY) {
        this.settings = settings;
        // All Otherside noise is sampled in its own Y space, shifted by the altitude map to this
        // bed and clamped to the world's display range.
        this.cells = new CellDensityGeometry(settings.finalDensity(),
                settings.cellW(), settings.cellH(),
                OthersideCore.CENTER_Y, OthersideCore.SAMPLE_Y_MIN, OthersideCore.SAMPLE_Y_MAX,
                bedY, worldMinY, worldMaxY);
    }

    /** Bottom of the sampled display-Y range. */
    public int minY() {
        return cells.minY();
    }

    /** Top of the sampled display-Y range. */
    public int maxY() {
        return cells.maxY();
    }

    /**
     * Callers should check this before sampling columns; the clamped range may leave nothing to
     * generate.
     */
    public boolean isUsable() {
        return cells.isUsable();
    }

    /** Maps a display Y to the Otherside noise-space Y its density is evaluated at. */
    public int othersideY(int worldY) {
        return cells.spaceY(worldY);
    }

    /** True when the given display Y lies below the Otherside's sea level in noise space. */
    public boolean isGrimeLevel(int worldY) {
        // Compares in noise space, so the sea level follows the bed rather than a fixed display Y.
        return othersideY(worldY) < settings.seaLevel();
    }

    public CellDensityGeometry.Column column(int worldX, int worldZ) {
        return cells.column(worldX, worldZ);
    }
}
