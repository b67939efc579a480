// Stand-in for Item: nothing reads its properties.
package net.minecraft.world.item;

public class Item {
    public Item(Properties properties) {}

    public static class Properties {
        public Properties stacksTo(int maxStackSize) { return this; }
    }
}
