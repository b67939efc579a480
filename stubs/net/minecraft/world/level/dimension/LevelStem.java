// Stand-in for Minecraft's LevelStem.
package net.minecraft.world.level.dimension;

public record LevelStem(net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator generator) {}
