// Stand-in for Minecraft's NoiseRouter.
package net.minecraft.world.level.levelgen;

public record NoiseRouter(DensityFunction finalDensity) {}
