// Stand-in for Property.
package net.minecraft.world.level.block.state.properties;

public class Property<T extends Comparable<T>> {
    private final java.util.List<T> values;

    public Property(java.util.List<T> values) { this.values = values; }
    public java.util.List<T> getPossibleValues() { return values; }
}
