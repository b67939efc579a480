// Stand-in for Minecraft's NoiseSettings.
package net.minecraft.world.level.levelgen;

public record NoiseSettings(int noiseSizeHorizontal, int noiseSizeVertical) {
    public int getCellWidth() { return noiseSizeHorizontal << 2; }
    public int getCellHeight() { return noiseSizeVertical << 2; }
}
