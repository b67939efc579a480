// Stand-in for Minecraft's MultiNoiseBiomeSource.
package net.minecraft.world.level.biome;

import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.DensityFunction;

public class MultiNoiseBiomeSource extends BiomeSource {
    private final List<Holder<Biome>> biomes;

    public MultiNoiseBiomeSource(List<Holder<Biome>> biomes) { this.biomes = List.copyOf(biomes); }
    @Override protected MapCodec<? extends BiomeSource> codec() { return MapCodec.unit(() -> this); }
    @Override protected Stream<Holder<Biome>> collectPossibleBiomes() { return biomes.stream(); }
    // Underground (depth > 0) uses the list's first half; temperature picks within a half.
    @Override public Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ, Climate.Sampler sampler) {
        // Minecraft instead takes the nearest climate point over six parameters, not list halves.
        var at = new DensityFunction.SinglePointContext(quartX << 2, quartY << 2, quartZ << 2);
        int n = biomes.size(), half = Math.max(1, n / 2), i = (int) ((sampler.temperature().compute(at) + 1) / 2 * half);
        return biomes.get((sampler.depth().compute(at) > 0 ? 0 : n - half) + Math.min(half - 1, Math.max(0, i)));
    }
}
