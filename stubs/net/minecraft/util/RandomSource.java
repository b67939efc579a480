// Stand-in for RandomSource.
package net.minecraft.util;

import net.minecraft.world.level.levelgen.PositionalRandomFactory;

public interface RandomSource {
    float nextFloat();
    double nextDouble();
    int nextInt(int bound);
    PositionalRandomFactory forkPositional();

    static RandomSource create(long seed) {
        class Source extends java.util.Random implements RandomSource {
            Source() { super(seed); }

            public PositionalRandomFactory forkPositional() {
                long base = nextLong();
                return (x, y, z) -> {
                    // Mth.getSeed's position hash, mixed into the fork's seed.
                    long h = (x * 3129871L) ^ (z * 116129781L) ^ y;
                    return create(base ^ ((h * h * 42317861L + h * 11L) >> 16));
                };
            }
        }
        return new Source();
    }
}
