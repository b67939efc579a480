// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final PoiManager poiManager = new PoiManager();
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    public PoiManager getPoiManager() { return poiManager; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public LevelChunk getChunk(int chunkX, int chunkZ) { return new LevelChunk(); }
    /**
     * Only advances game time; Minecraft's tick also runs entities, weather and block ticks.
     */
    public void tick() { gameTime++; }
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (!super.setBlock(pos, state, flags)) return false;
        poiManager.remove(pos);
        BuiltInRegistries.POINT_OF_INTEREST_TYPE.holders().filter(h -> h.value().blocks().contains(state.getBlock()))
                .findFirst().ifPresent(h -> poiManager.add(pos, h));
        return true;
    }
}
