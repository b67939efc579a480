/*
 * Resolves the Otherside dimension's world-generation inputs from a running server into one
 * record, then hands them to per-carriage geometry and surface sampling. resolve looks up the
 * noise settings and level stem by fixed keys, builds a RandomState and chunk generator from the
 * world seed, and copies out the final density, cell size, sea level, default block and fluid, and
 * surface noise. It returns null instead of throwing when anything is absent or fails, so callers
 * must null-check before calling open, sampler or surfaceDepth. open passes the record itself to
 * each OthersideGeometry, which reads the density, cell sizes and sea level from it.
 */
package games.brennan.dungeontrain.worldgen;

import com.mojang.logging.LogUtils;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.Noises;
import net.minecraft.world.level.levelgen.PositionalRandomFactory;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

import org.slf4j.Logger;

/**
 * The Otherside's generation settings, resolved from the live server: its
 * noise settings, its level stem's biome source, and a {@link RandomState}
 * built with the world seed.
 */
public record OthersideSettings(
        NoiseGeneratorSettings settings,
        RandomState random,
        NoiseBasedChunkGenerator generator,
        BiomeSource biomes,
        DensityFunction finalDensity,
        int cellW,
        int cellH,
        int seaLevel,
        BlockState defaultBlock,
        BlockState defaultFluid,
        // surfaceNoise and noiseRandom feed surfaceDepth.
        NormalNoise surfaceNoise,
        PositionalRandomFactory noiseRandom) {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Both keys use the path "otherside" in the Deeper Dark namespace; they differ only by
     * registry.
     */
    public static final ResourceKey<NoiseGeneratorSettings> NOISE_SETTINGS =
            ResourceKey.create(Registries.NOISE_SETTINGS,
                    ResourceLocation.fromNamespaceAndPath(OthersideCore.NAMESPACE, "otherside"));

    public static final ResourceKey<LevelStem> STEM =
            ResourceKey.create(Registries.LEVEL_STEM,
                    ResourceLocation.fromNamespaceAndPath(OthersideCore.NAMESPACE, "otherside"));

    /**
     * Resolves the Otherside's settings from the live server, or null when the
     * server is null, the settings or stem are not registered, or anything
     * fails while resolving.
     */
    public static OthersideSettings resolve(MinecraftServer server) {
        if (server == null) {
            return null;
        }
        // The catch takes Throwable, so any failure below, errors included, becomes a logged null
        // rather than propagating to the caller.
        try {
            Registry<NoiseGeneratorSettings> noiseSettings =
                    server.registryAccess().registryOrThrow(Registries.NOISE_SETTINGS);
            Holder<NoiseGeneratorSettings> holder = noiseSettings.getHolder(NOISE_SETTINGS)
                    .orElse(null);
            // Registry get yields null for an unregistered key rather than throwing, which the
            // null check below relies on.
            LevelStem stem = server.registryAccess().registryOrThrow(Registries.LEVEL_STEM)
                    .get(STEM);
            if (holder == null || stem == null) {
                LOGGER.debug("[DungeonTrain] No Otherside settings/stem registered "
                        + "— Deeper Dark passes stay vanilla Nether");
                return null;
            }
            NoiseGeneratorSettings settings = holder.value();
            BiomeSource biomes = stem.generator().getBiomeSource();
            // The same seed feeds both the RandomState and the positional factory, so density,
            // surface noise and per-column jitter all follow one world seed.
            long seed = server.getWorldData().worldGenOptions().seed();
            // Binds the settings' density router to the server's noise parameters and the seed;
            // finalDensity, the sampler and the surface noise are all taken from this state.
            RandomState random = RandomState.create(settings,
                    server.registryAccess().lookupOrThrow(Registries.NOISE), seed);
            NoiseBasedChunkGenerator generator =
                    new NoiseBasedChunkGenerator(biomes, holder);
            // A positional factory gives each column its own random value keyed by its
            // coordinates, so results do not depend on the order columns are queried.
            PositionalRandomFactory noiseRandom =
                    settings.getRandomSource().newInstance(seed).forkPositional();
            return new OthersideSettings(settings, random, generator, biomes,
                    random.router().finalDensity(),
                    settings.noiseSettings().getCellWidth(),
                    settings.noiseSettings().getCellHeight(),
                    settings.seaLevel(),
                    settings.defaultBlock(), settings.defaultFluid(),
                    random.getOrCreateNoise(Noises.SURFACE),
                    noiseRandom);
        } catch (Throwable t) {
            LOGGER.error("[DungeonTrain] Failed to resolve the Otherside's generation "
                    + "settings; Deeper Dark passes stay vanilla Nether", t);
            return null;
        }
    }

    /** The climate sampler of the Otherside's random state. */
    public Climate.Sampler sampler() {
        // Climate values come from the same seeded random state as the final density.
        return random.sampler();
    }

    /** Builds the geometry for one carriage at the given bed Y and display-Y range. */
    public OthersideGeometry open(int bedY, int worldMinY, int worldMaxY) {
        return new OthersideGeometry(this, bedY, worldMinY, worldMaxY);
    }

    /** The Otherside surface depth at a column, from its own surface noise. */
    public int surfaceDepth(int worldX, int worldZ) {
        // Samples on the Y=0 plane, so the depth varies only with X and Z.
        double noise = surfaceNoise.getValue(worldX, 0.0, worldZ);
        // The int cast truncates toward zero. Example: noise 0.4 and random 0.8 give
        // 1.1+3.0+0.2=4.3, so depth 4; noise -1.2 and random 0 give -0.3, which becomes 0.
        return (int) (noise * 2.75 + 3.0
                + noiseRandom.at(worldX, 0, worldZ).nextDouble() * 0.25);
    }
}
