package games.brennan.dungeontrain.worldgen;

import games.brennan.dungeontrain.config.DungeonTrainCommonConfig;
import games.brennan.dungeontrain.config.SpheresGravityConfig;
import games.brennan.dungeontrain.util.ProjectilePush;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;

/**
 * Applies {@link SphereGravity#pull} to entities, using the configured
 * gravity strength, reach and hold.
 */
public final class SphereGravityPush {

    /** Projectiles get this fraction of the pull. */
    static final double PROJECTILE_FACTOR = 0.5;

    private SphereGravityPush() {
    }

    /**
     * The summed pull on an entity, sampled at its mid-body height, with its
     * velocity from {@code deltaMovement} and scaled by {@link #entityFactor}.
     */
    public static SphereGravity.Pull pullOn(Entity e, List<SphereField.Sphere> spheres) {
        if (spheres.isEmpty()) {
            return SphereGravity.Pull.ZERO;
        }
        Vec3 v = e.getDeltaMovement();
        // Sampled at mid-body so tall and short entities are measured from their centers.
        double midY = e.getY() + e.getBbHeight() * 0.5;
        SphereGravity.Pull p = SphereGravity.pull(spheres, e.getX(), midY, e.getZ(),
                v.x, v.y, v.z, held(e),
                SpheresGravityConfig.strength(), SpheresGravityConfig.reachRadii(),
                SpheresGravityConfig.hold());
        return p.isZero() ? p : p.scale(entityFactor(e));
    }

    /** Held: on the ground, in water or in lava. */
    public static boolean held(Entity e) {
        return e.onGround() || e.isInWater() || e.isInLava();
    }

    /**
     * Pull scale per entity: projectiles take {@link #PROJECTILE_FACTOR},
     * living entities {@code 1 − knockbackResistance}, everything else the full pull.
     */
    static double entityFactor(Entity e) {
        if (e instanceof Projectile) {
            return PROJECTILE_FACTOR;
        }
        if (e instanceof LivingEntity living) {
            double kr = living.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
            // Resistance is clamped to 0..1, so the factor never goes negative or above full.
            return 1.0 - Math.max(0.0, Math.min(1.0, kr));
        }
        return 1.0;
    }

    /**
     * Adds {@code pull × factor} to the entity's delta movement and marks it
     * pushed; skips zero pulls, non-positive factors and stuck projectiles.
     */
    public static void apply(Entity entity, SphereGravity.Pull pull, double factor) {
        // Stuck projectiles are left alone so arrows in blocks do not drift.
        if (pull.isZero() || factor <= 0 || ProjectilePush.stuck(entity)) {
            return;
        }
        entity.setDeltaMovement(entity.getDeltaMovement().add(
                pull.x() * factor, pull.y() * factor, pull.z() * factor));
        // Marks the entity so projectile handling can tell its motion was changed by this push.
        ProjectilePush.markPushed(entity);
    }

    /** Lookup reach from the configured maximum sphere radius and reach. */
    public static double lookupReach() {
        return SphereGravity.lookupReach(DungeonTrainCommonConfig.getSpheresMaxRadius(),
                SpheresGravityConfig.reachRadii());
    }
}
