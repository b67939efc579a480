// Stand-in for Projectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;

public abstract class Projectile extends Entity {
    public Projectile(EntityType<? extends Projectile> type, net.minecraft.world.level.Level level) { super(type, level); }
}
