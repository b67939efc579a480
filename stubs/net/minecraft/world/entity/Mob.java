// Stand-in for Mob.
package net.minecraft.world.entity;

public class Mob extends LivingEntity {
    private boolean baby;

    public Mob(EntityType<? extends Mob> type, net.minecraft.world.level.Level level) { super(type, level); }
    public boolean isBaby() { return baby; }
    public void setBaby(boolean baby) { this.baby = baby; }
}
