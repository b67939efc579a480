// Stand-in for BlockStateProperties.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction.Axis;

public class BlockStateProperties {
    public static final EnumProperty<Axis> HORIZONTAL_AXIS = EnumProperty.create("axis", Axis.class, Axis.X, Axis.Z);
}
