// Stand-in for Minecraft's Level: a block map and a clock.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected long gameTime;
    public long getGameTime() { return gameTime; }
    public int getMinBuildHeight() { return -64; }
    /**
     * Fixed here; Minecraft reads build height from the dimension type.
     */
    public int getMaxBuildHeight() { return 320; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    // False out of height or when unchanged.
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (pos.getY() < getMinBuildHeight() || pos.getY() >= getMaxBuildHeight()) return false;
        BlockState old = state.is(Blocks.AIR) ? blocks.remove(pos) : blocks.put(pos.immutable(), state);
        return !state.equals(old == null ? Blocks.AIR.defaultBlockState() : old);
    }
}
