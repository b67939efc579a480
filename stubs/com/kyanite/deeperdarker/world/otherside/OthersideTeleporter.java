// Stand-in for Deeper Darker's OthersideTeleporter.
package com.kyanite.deeperdarker.world.otherside;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.*;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.Vec3;

public final class OthersideTeleporter {
    // The nearest portal to exitPos inside the border, or null.
    public static DimensionTransition getExitPortal(ServerLevel level, Entity entity, BlockPos portalPos, BlockPos exitPos, WorldBorder border) {
        return level.getPoiManager().getInSquare(h -> h.is(OthersideDimension.OTHERSIDE_PORTAL.getKey()), exitPos, 128, PoiManager.Occupancy.ANY)
                .map(PoiRecord::getPos).filter(p -> border.clampToBounds(p.getX(), p.getY(), p.getZ()).equals(p))
                .min((a, b) -> a.distManhattan(exitPos) - b.distManhattan(exitPos))
                .map(p -> new DimensionTransition(level, new Vec3(p.getX() + 0.5, p.getY(), p.getZ() + 0.5), entity.getDeltaMovement(), 0, 0))
                .orElse(null);
    }
}
