package games.brennan.dungeontrain.util;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.AbstractArrow;

/** Helpers for pushing entities that may be projectiles. */
public final class ProjectilePush {

    private ProjectilePush() {}

    /** An arrow stuck in a block: pushing it would only make it drift out of the block. */
    public static boolean stuck(Entity entity) {
        // Only arrows can be stuck; any other entity gives false.
        return entity instanceof AbstractArrow arrow && arrow.inGround;
    }

    /** Flags the entity so its changed motion is sent on to clients. */
    public static void markPushed(Entity entity) {
        // This only raises the flag; the caller sets the new motion itself.
        entity.hasImpulse = true;
    }
}
