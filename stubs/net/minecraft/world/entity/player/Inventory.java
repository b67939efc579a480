// Stand-in for Inventory: 36 main slots, 4 armour, offhand.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory extends net.minecraft.world.SimpleContainer {
    public Inventory() { super(41); }

    /**
     * Unlike Minecraft, this never tops up matching partial stacks first.
     */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        for (int i = 0; i < 36; i++) {
            if (getItem(i).isEmpty()) {
                setItem(i, stack);
                return true;
            }
        }
        return false;
    }
}
