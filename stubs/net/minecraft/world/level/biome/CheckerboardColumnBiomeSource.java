// Stand-in for Minecraft's CheckerboardColumnBiomeSource.
package net.minecraft.world.level.biome;

import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.Holder;

public class CheckerboardColumnBiomeSource extends BiomeSource {
    private final List<Holder<Biome>> biomes;
    private final int bitShift;

    public CheckerboardColumnBiomeSource(List<Holder<Biome>> biomes, int size) {
        this.biomes = List.copyOf(biomes);
        bitShift = size + 2;
    }

    /**
     * Unlike Minecraft, no fields are encoded, and decoding yields this same instance.
     */
    @Override protected MapCodec<? extends BiomeSource> codec() { return MapCodec.unit(() -> this); }
    @Override protected Stream<Holder<Biome>> collectPossibleBiomes() { return biomes.stream(); }
    @Override public Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ, Climate.Sampler sampler) {
        return biomes.get(Math.floorMod((quartX >> bitShift) + (quartZ >> bitShift), biomes.size()));
    }
}
