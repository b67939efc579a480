// Stand-in for Minecraft's WorldgenRandom.
package net.minecraft.world.level.levelgen;

public final class WorldgenRandom {
    public enum Algorithm {
        XOROSHIRO;
        public net.minecraft.util.RandomSource newInstance(long seed) { return net.minecraft.util.RandomSource.create(seed); }
    }
}
