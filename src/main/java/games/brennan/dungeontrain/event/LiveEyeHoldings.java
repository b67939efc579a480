package games.brennan.dungeontrain.event;

import games.brennan.dungeontrain.item.LiveHeadpiecePendingTag;
import games.brennan.dungeontrain.registry.ModItems;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

/** Counts real Live Eyes: Live Eye stacks that are neither unclaimed nor pending, by stack count.
 *  Unclaimed and pending stacks are loot still being decided, so they never count as held. */
public final class LiveEyeHoldings {

    private LiveEyeHoldings() {}

    /** Real Live Eyes in a vanilla container (inventory, ender chest, chest). */
    public static int count(Container container) {
        int n = 0;
        for (int i = 0; i < container.getContainerSize(); i++) n += real(container.getItem(i));
        return n;
    }

    /** Real Live Eyes in an item handler, such as the backpack mod's. */
    public static int count(ItemStackHandler handler) {
        int n = 0;
        for (int i = 0; i < handler.getSlots(); i++) n += real(handler.getStackInSlot(i));
        return n;
    }

    private static int real(ItemStack stack) {
        boolean real = stack.is(ModItems.LIVE_HEADPIECE.get())
                && !LiveHeadpiecePendingTag.isUnclaimed(stack)
                && !LiveHeadpiecePendingTag.isPending(stack);
        return real ? stack.getCount() : 0;
    }
}
