/*
 * Places an Otherside exit portal only when none is already registered nearby, then hands off to
 * the mod's teleporter. `find` first clamps the exit position into the world border, so the
 * search, the new frame and the teleporter call all use that clamped point. It then asks the
 * point-of-interest manager for any Otherside portal in a square around it and calls `build` only
 * if none is found.
 */
package games.brennan.dungeontrain.world;

import com.kyanite.deeperdarker.content.blocks.OthersidePortalBlock;
import com.kyanite.deeperdarker.world.otherside.OthersideDimension;
import com.kyanite.deeperdarker.world.otherside.OthersideTeleporter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.portal.DimensionTransition;

import org.jetbrains.annotations.Nullable;

public final class OthersideExitPortal {
    /**
     * Half-width in blocks of the square searched for an existing portal; any portal within 128
     * blocks on X and Z means no new frame is built.
     */
    private static final int REUSE_RADIUS = 128;

    private OthersideExitPortal() {
    }

    @Nullable
    public static DimensionTransition find(ServerLevel level, Entity entity, BlockPos portalPos, BlockPos exitPos, boolean isNether, WorldBorder border) {
        exitPos = border.clampToBounds(exitPos.getX(), exitPos.getY(), exitPos.getZ());
        if (!hasPortalNear(level, exitPos)) {
            build(level, exitPos);
        }

        return OthersideTeleporter.getExitPortal(level, entity, portalPos, exitPos, border);
    }

    private static boolean hasPortalNear(ServerLevel level, BlockPos exit) {
        PoiManager poiManager = level.getPoiManager();
        // Makes the POI manager load and validate the sections in the search square before it is
        // queried, so portals in sections that were not yet loaded are not missed.
        poiManager.ensureLoadedAndValid(level, exit, REUSE_RADIUS);

        return poiManager
                .getInSquare(holder -> holder.is(OthersideDimension.OTHERSIDE_PORTAL.getKey()), exit, REUSE_RADIUS, PoiManager.Occupancy.ANY)
                .findAny()
                .isPresent();
    }

    static void build(ServerLevel level, BlockPos exit) {
        int x = exit.getX();
        int z = exit.getZ();
        // Keeps the floor row at y-1 above the bottom build limit and the frame top at y+3 under
        // the top limit; with limits -64 and 320, y is held between -62 and 314.
        int y = Math.max(level.getMinBuildHeight() + 2, Math.min(exit.getY(), level.getMaxBuildHeight() - 6));

        // Loads the chunk holding the exit column before any block is set there.
        level.getChunk(x >> 4, z >> 4);

        BlockState frame = Blocks.REINFORCED_DEEPSLATE.defaultBlockState();
        BlockState air = Blocks.AIR.defaultBlockState();
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();

        // Lays a 4x3 floor one below y and fills the 4x3x4 volume above it: in the dz == 0 plane,
        // columns dx -1 and 2 and row dy 3 become frame, and everything else becomes air. The
        // floor closes the bottom of the frame, leaving a 2x3 opening.
        for (int dx = -1; dx <= 2; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                level.setBlock(p.set(x + dx, y - 1, z + dz), frame, Block.UPDATE_CLIENTS);
                for (int dy = 0; dy <= 3; dy++) {
                    boolean frameCell = dz == 0 && (dx == -1 || dx == 2 || dy == 3);
                    level.setBlock(p.set(x + dx, y + dy, z + dz), frameCell ? frame : air, Block.UPDATE_CLIENTS);
                }
            }
        }

        // The portal blocks take the X axis to match the frame, which runs along X, and they are
        // placed with UPDATE_KNOWN_SHAPE so neighbouring blocks get no shape update while the
        // opening is filled.
        Block portalBlock = BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("deeperdarker", "otherside_portal"));
        BlockState portal = portalBlock.defaultBlockState().setValue(OthersidePortalBlock.AXIS, Direction.Axis.X);
        for (int dx = 0; dx <= 1; dx++) {
            for (int dy = 0; dy <= 2; dy++) {
                level.setBlock(p.set(x + dx, y + dy, z), portal, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
            }
        }
    }
}
