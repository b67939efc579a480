package games.brennan.dungeontrain.event;

import games.brennan.dungeontrain.item.LiveHeadpiecePendingTag;
import games.brennan.dungeontrain.registry.ModItems;

import java.util.function.IntFunction;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

/** Counts real Live Eyes: Live Eye stacks that are neither unclaimed nor pending, by stack count.
 *  Unclaimed and pending stacks are loot still being decided, so they never count as held. */
public final class LiveEyeHoldings {

    private LiveEyeHoldings() {}

    /** Real Live Eyes in a vanilla container (inventory, ender chest, chest). */
    public static int count(Container container) {
        // Every slot is read, including armour and offhand where the container has them.
        return count(container.getContainerSize(), container::getItem);
    }

    /** Real Live Eyes in an item handler, such as the backpack mod's. */
    public static int count(ItemStackHandler handler) {
        return count(handler.getSlots(), handler::getStackInSlot);
    }

    /**
     * Empty slots fail the item check and add nothing.
     */
    private static int count(int slots, IntFunction<ItemStack> slot) {
        int n = 0;
        for (int i = 0; i < slots; i++) {
            ItemStack stack = slot.apply(i);
            // A stack may carry either mark, so both are checked.
            boolean real = stack.is(ModItems.LIVE_HEADPIECE.get())
                    && !LiveHeadpiecePendingTag.isUnclaimed(stack)
                    && !LiveHeadpiecePendingTag.isPending(stack);
            // Adding the stack's count keeps the total right even if a stack holds more than one.
            if (real) n += stack.getCount();
        }
        return n;
    }
}
