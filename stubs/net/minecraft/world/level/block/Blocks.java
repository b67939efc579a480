// Stand-in for Blocks.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = register("air"), DEEPSLATE = register("deepslate"),
            REINFORCED_DEEPSLATE = register("reinforced_deepslate"), WATER = register("water"), LAVA = register("lava");

    /**
     * Water and lava here lack Minecraft's level property.
     */
    private static Block register(String id) {
        return net.minecraft.core.registries.BuiltInRegistries.BLOCK.register(net.minecraft.resources.ResourceLocation.withDefaultNamespace(id), new Block()).value();
    }
}
