// Stand-in for Minecraft's NoiseGeneratorSettings; densityFactor: density lost per block up.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.state.BlockState;

public record NoiseGeneratorSettings(NoiseSettings noiseSettings, BlockState defaultBlock, BlockState defaultFluid, int seaLevel, double densityFactor) {
    /**
     * Always Xoroshiro here; Minecraft picks legacy by a settings flag.
     */
    public WorldgenRandom.Algorithm getRandomSource() { return WorldgenRandom.Algorithm.XOROSHIRO; }
}
