// Stand-in for ItemStackHandler.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public class ItemStackHandler {
    private final ItemStack[] stacks;

    public ItemStackHandler(int size) { java.util.Arrays.fill(stacks = new ItemStack[size], ItemStack.EMPTY); }
    public int getSlots() { return stacks.length; }
    public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
    /**
     * Unlike NeoForge, no onContentsChanged callback runs here.
     */
    public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; }
}
