// Stand-in for Attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.resources.*;

public class Attributes {
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = new Holder.Reference<>(
            new ResourceKey<>(ResourceLocation.withDefaultNamespace("attribute"), ResourceLocation.withDefaultNamespace("generic.knockback_resistance")),
            new Attribute(0.0));
}
