// Stand-in for Minecraft's WorldBorder: a square around 0, 0.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    private double size = 59999968;
    public void setSize(double size) { this.size = size; }
    public BlockPos clampToBounds(double x, double y, double z) { return new BlockPos(clamp(x), (int) Math.floor(y), clamp(z)); }
    private int clamp(double v) { return (int) Math.floor(Math.max(-size / 2, Math.min(v, size / 2 - 1))); }
}
