// Stand-in for Minecraft's RandomState.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.HolderGetter;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public record RandomState(NoiseRouter router, Climate.Sampler sampler, HolderGetter<NormalNoise.NoiseParameters> noises, long seed) {
    public static RandomState create(NoiseGeneratorSettings s, HolderGetter<NormalNoise.NoiseParameters> noises, long seed) {
        RandomSource r = s.getRandomSource().newInstance(seed);
        NormalNoise terrain = NormalNoise.create(r, new NormalNoise.NoiseParameters(-5, 1)), heat = NormalNoise.create(r, new NormalNoise.NoiseParameters(-7, 1));
        // Positive (solid) below sea level.
        DensityFunction d = c -> s.densityFactor() * (s.seaLevel() - c.blockY()) + terrain.getValue(c.blockX(), c.blockY(), c.blockZ());
        return new RandomState(new NoiseRouter(d), new Climate.Sampler(c -> heat.getValue(c.blockX(), 0, c.blockZ()), d), noises, seed);
    }
    /**
     * Builds a new noise on each call, unlike Minecraft, which caches one per key.
     */
    public NormalNoise getOrCreateNoise(ResourceKey<NormalNoise.NoiseParameters> k) {
        return NormalNoise.create(RandomSource.create(seed ^ k.location().hashCode()), noises.getOrThrow(k).value());
    }
}
