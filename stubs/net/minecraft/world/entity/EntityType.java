// Stand-in for EntityType.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class EntityType<T extends Entity> {
    public static final EntityType<Mob> PIG = new EntityType<>("pig", 0.9f), ZOMBIE = new EntityType<>("zombie", 1.95f),
            CREEPER = new EntityType<>("creeper", 1.7f), WARDEN = new EntityType<>("warden", 2.9f);
    public static final EntityType<Player> PLAYER = new EntityType<>("player", 1.8f);
    public static final EntityType<AbstractArrow> ARROW = new EntityType<>("arrow", 0.5f);

    private final float height;

    private EntityType(String id, float height) {
        this.height = height;
        net.minecraft.core.registries.BuiltInRegistries.ENTITY_TYPE.register(net.minecraft.resources.ResourceLocation.withDefaultNamespace(id), this);
    }

    public float getHeight() { return height; }
}
