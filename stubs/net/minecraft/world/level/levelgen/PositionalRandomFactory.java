// Stand-in for Minecraft's PositionalRandomFactory.
package net.minecraft.world.level.levelgen;

public interface PositionalRandomFactory {
    net.minecraft.util.RandomSource at(int x, int y, int z);
}
