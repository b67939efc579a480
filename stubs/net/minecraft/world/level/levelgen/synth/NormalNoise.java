// Stand-in for Minecraft's NormalNoise: trilinear seeded value noise.
package net.minecraft.world.level.levelgen.synth;

public record NormalNoise(long seed, NoiseParameters params) {
    public static NormalNoise create(net.minecraft.util.RandomSource random, NoiseParameters params) {
        return new NormalNoise(Double.doubleToLongBits(random.nextDouble()), params);
    }
    /**
     * A single octave of value noise, unlike Minecraft's summed Perlin octaves.
     */
    public double getValue(double x, double y, double z) {
        double s = Math.pow(2, params.firstOctave()), v = 0;
        x *= s; y *= s; z *= s;
        int x0 = (int) Math.floor(x), y0 = (int) Math.floor(y), z0 = (int) Math.floor(z);
        double fx = smooth(x - x0), fy = smooth(y - y0), fz = smooth(z - z0);
        for (int i = 0; i < 8; i++) {
            int dx = i & 1, dy = i >> 1 & 1, dz = i >> 2;
            v += (dx == 1 ? fx : 1 - fx) * (dy == 1 ? fy : 1 - fy) * (dz == 1 ? fz : 1 - fz) * lattice(x0 + dx, y0 + dy, z0 + dz);
        }
        return v * params.amplitude();
    }

    private static double smooth(double t) { return t * t * (3 - 2 * t); }
    private double lattice(int x, int y, int z) {
        long h = seed ^ x * 0x9E3779B97F4A7C15L ^ y * 0xC2B2AE3D27D4EB4FL ^ z * 0x165667B19E3779F9L;
        h = (h ^ h >>> 31) * 0xBF58476D1CE4E5B9L;
        h = (h ^ h >>> 29) * 0x94D049BB133111EBL;
        return ((h ^ h >>> 32) >>> 11) * 0x1p-52 - 1;
    }

    /**
     * Minecraft's parameters hold a list of octave amplitudes, not one value.
     */
    public record NoiseParameters(int firstOctave, double amplitude) {}
}
