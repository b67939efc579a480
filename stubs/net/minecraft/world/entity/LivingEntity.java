// Stand-in for LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;

public class LivingEntity extends Entity {
    public LivingEntity(EntityType<?> type, net.minecraft.world.level.Level level) { super(type, level); }

    // No base values or modifiers here: the default.
    public double getAttributeValue(Holder<Attribute> attribute) { return attribute.value().getDefaultValue(); }
}
