// Stand-in for Deeper Darker's OthersidePortalBlock.
package com.kyanite.deeperdarker.content.blocks;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.*;

public class OthersidePortalBlock extends Block {
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.HORIZONTAL_AXIS;
    /**
     * Lacks the real portal block's teleport and breaking behaviour.
     */
    public OthersidePortalBlock() { super(AXIS); }
}
