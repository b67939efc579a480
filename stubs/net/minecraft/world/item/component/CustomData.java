// Stand-in for CustomData.
package net.minecraft.world.item.component;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class CustomData {
    public static final CustomData EMPTY = new CustomData(new CompoundTag());

    private final CompoundTag tag;
    private CustomData(CompoundTag tag) { this.tag = tag; }
    public boolean contains(String key) { return tag.contains(key); }

    // An emptied tag removes the component.
    public static void update(DataComponentType<CustomData> type, ItemStack stack, java.util.function.Consumer<CompoundTag> updater) {
        CompoundTag edited = stack.getOrDefault(type, EMPTY).tag.copy();
        updater.accept(edited);
        if (edited.isEmpty()) stack.remove(type);
        else stack.set(type, new CustomData(edited));
    }
}
