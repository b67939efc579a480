// Stand-in for Minecraft's PoiManager.
package net.minecraft.world.entity.ai.village.poi;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.*;
import net.minecraft.world.level.Level;

public class PoiManager {
    public enum Occupancy { ANY }
    private final Map<BlockPos, PoiRecord> records = new HashMap<>();
    public void add(BlockPos pos, Holder<PoiType> type) { records.put(pos.immutable(), new PoiRecord(pos.immutable(), type)); }
    public void remove(BlockPos pos) { records.remove(pos); }
    // Drops records in range whose block is no longer of their type.
    public void ensureLoadedAndValid(Level level, BlockPos pos, int radius) {
        records.values().removeIf(r -> Math.abs(r.pos().getX() - pos.getX()) <= radius && Math.abs(r.pos().getZ() - pos.getZ()) <= radius
                && !r.poiType().value().blocks().contains(level.getBlockState(r.pos()).getBlock()));
    }
    /**
     * The occupancy argument is ignored here; Minecraft filters records by it.
     */
    public Stream<PoiRecord> getInSquare(Predicate<Holder<PoiType>> type, BlockPos c, int radius, Occupancy occupancy) {
        return List.copyOf(records.values()).stream().filter(r -> type.test(r.poiType())
                && Math.abs(r.pos().getX() - c.getX()) <= radius && Math.abs(r.pos().getZ() - c.getZ()) <= radius);
    }
}
