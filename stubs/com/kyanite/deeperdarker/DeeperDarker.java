// Stand-in for Deeper Darker's main class.
package com.kyanite.deeperdarker;

import com.kyanite.deeperdarker.content.blocks.OthersidePortalBlock;
import com.kyanite.deeperdarker.world.otherside.OthersideDimension;
import java.util.List;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.*;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.*;

@Mod("deeperdarker")
public final class DeeperDarker {
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, "deeperdarker");
    private static final DeferredHolder<Block, Block> SCULK_STONE = BLOCKS.register("sculk_stone", Block::new);

    /**
     * Registers only two blocks and the portal POI type, far less than the real mod.
     */
    public DeeperDarker(IEventBus modBus, ModContainer container) {
        BLOCKS.register("otherside_portal", OthersidePortalBlock::new);
        // Blocks first: the portal POI type reads the portal block.
        BLOCKS.register(modBus);
        OthersideDimension.POI_TYPES.register(modBus);
    }

    // The Otherside's data-pack entries: 4x8 cells over Y 0..127, surface near Y 48.
    public static void addWorldgen(RegistryAccess access) {
        // The real mod defines these as data-pack files; here they are written straight into the
        // registries, with just two biomes.
        Holder<NoiseGeneratorSettings> settings = access.<NoiseGeneratorSettings>registryOrThrow(Registries.NOISE_SETTINGS).register(id("otherside"),
                new NoiseGeneratorSettings(new NoiseSettings(1, 2), SCULK_STONE.get().defaultBlockState(), Blocks.WATER.defaultBlockState(), 48, 0.04));
        Registry<Biome> biomes = access.registryOrThrow(Registries.BIOME);
        access.<LevelStem>registryOrThrow(Registries.LEVEL_STEM).register(id("otherside"), new LevelStem(new NoiseBasedChunkGenerator(new MultiNoiseBiomeSource(
                List.of(biomes.register(id("otherside_deeplands"), new Biome()), biomes.register(id("echoing_forest"), new Biome()))), settings)));
    }

    private static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath("deeperdarker", path); }
}
