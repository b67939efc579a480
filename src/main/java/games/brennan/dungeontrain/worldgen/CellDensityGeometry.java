/*
 * Approximates a density function by sampling it only at the corners of coarse cells and blending
 * between them. World Y is shifted so that `bedY` lines up with `spaceCenterY` in the density's
 * own Y space. A `Column` fixes its X/Z fractions and its four corner columns when it is created.
 * Corner samples are cached in one unsynchronised map shared by every `Column` of an instance, so
 * repeated columns in the same cell cost no new density calls.
 */
package games.brennan.dungeontrain.worldgen;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.levelgen.DensityFunction;

public final class CellDensityGeometry {

    /**
     * NaN marks heights outside the sampled rows; because NaN > 0.0 is false, `isSolid` treats
     * them as open.
     */
    public static final double NO_DENSITY = Double.NaN;

    private final DensityFunction density;
    private final int cellW;
    private final int cellH;
    private final int spaceCenterY;
    private final int bedY;
    private final int yLo;
    private final int yHi;
    private final int cellRowBase;
    private final int rows;
    /**
     * Keyed by packed corner X/Z; each array holds one density sample per row, taken at the row's
     * lower cell boundary.
     */
    private final Map<Long, double[]> cornerColumns = new HashMap<>();

    public CellDensityGeometry(DensityFunction density, int cellW, int cellH,
            int spaceCenterY, int spaceYMin, int spaceYMax, int bedY,
            int worldMinY, int worldMaxY) {
        this.density = density;
        this.cellW = cellW;
        this.cellH = cellH;
        this.spaceCenterY = spaceCenterY;
        this.bedY = bedY;

        // The space range is shifted onto the world and clipped to the world limits. With
        // spaceCenterY 64, space range 0..128, bedY 100 and world -64..320, this gives yLo 36 and
        // yHi 164.
        this.yLo = Math.max(worldMinY, bedY + (spaceYMin - spaceCenterY));
        this.yHi = Math.min(worldMaxY, bedY + (spaceYMax - spaceCenterY));

        // With cellH 8, the example above maps to space rows 0..16, so rows is 18: the extra row
        // supplies the top corner for heights in the highest row.
        int spaceYLo = spaceCenterY + (yLo - bedY);
        int lowRow = Math.floorDiv(spaceYLo, cellH);
        int highRow = Math.floorDiv(spaceCenterY + (yHi - bedY), cellH);
        this.cellRowBase = lowRow;
        this.rows = (highRow - lowRow) + 2;
    }

    public int minY() { return yLo; }

    public int maxY() { return yHi; }

    public int bedY() { return bedY; }

    public boolean isUsable() {
        // Interpolation needs a non-empty Y range and at least a bottom and a top row.
        return yLo <= yHi && rows >= 2;
    }

    public int spaceY(int worldY) {
        return spaceCenterY + (worldY - bedY);
    }

    public int worldY(int spaceY) {
        return bedY + (spaceY - spaceCenterY);
    }

    public boolean isSampled(int worldY) {
        if (worldY < yLo || worldY > yHi) return false;
        // The row must have a row above it, because `densityAt` reads r + 1.
        int r = Math.floorDiv(spaceY(worldY), cellH) - cellRowBase;
        return r >= 0 && r + 1 < rows;
    }

    public Column column(int sampleX, int worldZ) {
        return new Column(sampleX, worldZ);
    }

    public final class Column {
        private final int worldZ;
        private final double fx;
        private final double fz;
        private final double[] c00;
        private final double[] c10;
        private final double[] c01;
        private final double[] c11;

        private Column(int sampleX, int worldZ) {
            this.worldZ = worldZ;

            // Corners snap down to multiples of `cellW`, including for negative input: with cellW
            // 4 and sampleX -3, x0 is -4 and fx is 0.25.
            int x0 = Math.floorDiv(sampleX, cellW) * cellW;
            int x1 = x0 + cellW;
            this.fx = (double) (sampleX - x0) / cellW;

            int z0 = Math.floorDiv(worldZ, cellW) * cellW;
            int z1 = z0 + cellW;
            this.fz = (double) (worldZ - z0) / cellW;

            this.c00 = cornerColumn(x0, z0);
            this.c10 = cornerColumn(x1, z0);
            this.c01 = cornerColumn(x0, z1);
            this.c11 = cornerColumn(x1, z1);
        }

        public double densityAt(int worldY) {
            int sy = spaceY(worldY);
            int r = Math.floorDiv(sy, cellH) - cellRowBase;
            if (r < 0 || r + 1 >= rows) return NO_DENSITY;
            // `fy` is the position inside the row; blending the bilinear bottom and top layers by
            // it gives trilinear interpolation.
            double fy = (double) (sy - (cellRowBase + r) * cellH) / cellH;
            double bot = bilerp(c00[r], c10[r], c01[r], c11[r], fx, fz);
            double top = bilerp(c00[r + 1], c10[r + 1], c01[r + 1], c11[r + 1], fx, fz);
            return bot + (top - bot) * fy;
        }

        public boolean isSolid(int worldY) {
            return densityAt(worldY) > 0.0;
        }

        /**
         * Scans downward from the top; `Integer.MIN_VALUE` means no solid height in range.
         */
        public int topSolidY() {
            for (int y = yHi; y >= yLo; y--) {
                if (isSolid(y)) return y;
            }
            return Integer.MIN_VALUE;
        }

        /**
         * Returns the first solid height at or below `startY` that has an open cell above it. At
         * `yHi` the cell above counts as open, and on each later step `openAbove` carries the
         * previous height's solidity. `Integer.MIN_VALUE` means none was found.
         */
        public int floorBelow(int startY) {
            int from = Math.min(startY, yHi);
            boolean openAbove = from >= yHi || !isSolid(from + 1);
            for (int y = from; y >= yLo; y--) {
                boolean solid = isSolid(y);
                if (solid && openAbove) return y;
                openAbove = !solid;
            }
            return Integer.MIN_VALUE;
        }

        public int worldZ() { return worldZ; }
    }

    private double[] cornerColumn(int cornerX, int cornerZ) {
        // X goes in the high 32 bits and Z in the low 32; masking Z keeps a negative Z from
        // overwriting the X bits with sign bits.
        long key = ((long) cornerX << 32) ^ (cornerZ & 0xFFFFFFFFL);
        double[] col = cornerColumns.get(key);
        if (col != null) return col;

        col = new double[rows];
        for (int r = 0; r < rows; r++) {
            // Samples are taken in density space at cell-boundary heights, not at world Y.
            int by = (cellRowBase + r) * cellH;
            col[r] = density.compute(new DensityFunction.SinglePointContext(cornerX, by, cornerZ));
        }
        cornerColumns.put(key, col);
        return col;
    }

    private static double bilerp(double d00, double d10, double d01, double d11, double fx, double fz) {
        double a = d00 + (d10 - d00) * fx;
        double b = d01 + (d11 - d01) * fx;
        return a + (b - a) * fz;
    }
}
