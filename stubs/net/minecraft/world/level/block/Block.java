// Stand-in for Block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    public static final int UPDATE_CLIENTS = 2, UPDATE_KNOWN_SHAPE = 16;
    private final BlockState defaultState;

    public Block(Property<?>... properties) {
        var values = new java.util.HashMap<Property<?>, Comparable<?>>();
        for (Property<?> p : properties) values.put(p, p.getPossibleValues().get(0));
        defaultState = new BlockState(this, values);
    }

    public BlockState defaultBlockState() { return defaultState; }
}
