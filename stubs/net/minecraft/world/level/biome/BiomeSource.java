// Stand-in for Minecraft's BiomeSource.
package net.minecraft.world.level.biome;

import com.mojang.serialization.MapCodec;
import java.util.*;
import java.util.stream.*;
import net.minecraft.core.Holder;

public abstract class BiomeSource {
    protected abstract MapCodec<? extends BiomeSource> codec();
    protected abstract Stream<Holder<Biome>> collectPossibleBiomes();
    /**
     * Rebuilt on each call, unlike Minecraft, which caches this set.
     */
    public Set<Holder<Biome>> possibleBiomes() { return collectPossibleBiomes().collect(Collectors.toCollection(LinkedHashSet::new)); }
    public abstract Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ, Climate.Sampler sampler);
}
