// Stand-in for AbstractArrow.
package net.minecraft.world.entity.projectile;

public class AbstractArrow extends Projectile {
    public boolean inGround;

    public AbstractArrow(net.minecraft.world.entity.EntityType<? extends AbstractArrow> type, net.minecraft.world.level.Level level) { super(type, level); }
}
