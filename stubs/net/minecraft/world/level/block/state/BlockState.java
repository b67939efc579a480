// Stand-in for BlockState.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = Map.copyOf(values); }
    public Block getBlock() { return block; }
    public boolean is(Block other) { return block == other; }

    /**
     * Accepts any property, unlike Minecraft, which throws for one the block lacks.
     */
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        var next = new HashMap<>(values);
        next.put(property, value);
        return new BlockState(block, next);
    }

    public boolean equals(Object o) { return o instanceof BlockState s && block == s.block && values.equals(s.values); }
    public int hashCode() { return Objects.hash(block, values); }
}
