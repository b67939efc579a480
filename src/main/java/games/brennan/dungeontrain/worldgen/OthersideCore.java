package games.brennan.dungeontrain.worldgen;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Identity and altitude map for Deeper Dark's Otherside dimension.
 */
public final class OthersideCore {

    /** Deeper Dark's dimension + registry namespace. */
    public static final String NAMESPACE = "deeperdarker";

    public static final ResourceKey<Level> LEVEL =
            ResourceKey.create(Registries.DIMENSION,
                    ResourceLocation.fromNamespaceAndPath(NAMESPACE, "otherside"));

    /**
     * Altitude map: Otherside noise Y {@code 40} maps to the bed Y, so the
     * sampled noise range Y{@code 0..127} maps to {@code bedY-40..bedY+87}.
     */
    public static final int CENTER_Y = 40;
    /**
     * Inclusive bounds; the slab is 128 blocks tall, bedY-40 to bedY+87.
     */
    public static final int SAMPLE_Y_MIN = 0;
    public static final int SAMPLE_Y_MAX = 127;

    /**
     * Cached after the first lookup; volatile so other threads see the resolved state. Two threads
     * may both resolve it on first use, which is harmless since both compute the same value.
     */
    private static volatile BlockState sculkStone;

    private OthersideCore() {}

    /** Deeper Dark's sculk stone, resolved lazily; deepslate when the block is not registered. */
    public static BlockState sculkStone() {
        BlockState s = sculkStone;
        if (s == null) {
            Block block = BuiltInRegistries.BLOCK.get(
                    ResourceLocation.fromNamespaceAndPath(NAMESPACE, "sculk_stone"));
            // The block registry returns air for an unknown id, so air here means Deeper Dark is
            // absent and deepslate stands in.
            s = block == Blocks.AIR ? Blocks.DEEPSLATE.defaultBlockState()
                    : block.defaultBlockState();
            sculkStone = s;
        }
        return s;
    }

    /** True when the biome id lives in Deeper Dark's namespace. */
    public static boolean isOthersideBiome(Holder<Biome> biome) {
        // A holder without a registry key (a direct, unregistered biome) counts as not Otherside.
        return biome != null && biome.unwrapKey()
                .map(key -> NAMESPACE.equals(key.location().getNamespace()))
                .orElse(false);
    }

    /** True when the block id lives in Deeper Dark's namespace. */
    public static boolean isOthersideBlock(BlockState state) {
        return NAMESPACE.equals(
                BuiltInRegistries.BLOCK.getKey(state.getBlock()).getNamespace());
    }

    /** Otherside noise-space Y → display Y for a given bed. */
    public static int displayY(int othersideY, int bedY) {
        // Linear shift that keeps noise Y 40 on the bed: bedY 64, othersideY 0 gives display Y 24;
        // othersideY 127 gives 151.
        return bedY + (othersideY - CENTER_Y);
    }

    /** Inverse: display Y → Otherside noise-space Y. */
    public static int othersideY(int worldY, int bedY) {
        // Exact inverse of displayY: bedY 64, worldY 24 gives 0.
        return worldY - bedY + CENTER_Y;
    }

    /** Lowest display Y the Otherside occupies at the given bed (inclusive). */
    public static int slabBottom(int bedY) {
        return displayY(SAMPLE_Y_MIN, bedY);
    }

    /** Highest display Y the Otherside occupies at the given bed (inclusive). */
    public static int slabTop(int bedY) {
        return displayY(SAMPLE_Y_MAX, bedY);
    }
}
