// Stand-in for Minecraft's Climate.
package net.minecraft.world.level.biome;

import net.minecraft.world.level.levelgen.DensityFunction;

public final class Climate {
    public record Sampler(DensityFunction temperature, DensityFunction depth) {}
}
