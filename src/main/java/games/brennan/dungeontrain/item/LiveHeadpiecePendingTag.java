package games.brennan.dungeontrain.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/** The marks a Live Eye stack carries before it counts as a real Eye.
 *
 *  <p>Loot places a <em>pending</em> stack, which {@code LiveEyeLootResolver} turns into an
 *  <em>unclaimed</em> Eye or a TV when the container opens. Both marks live in the stack's
 *  custom data, so they survive saving and moving the stack. */
public final class LiveHeadpiecePendingTag {

    /**
     * Namespaced keys, so they cannot clash with keys other mods put in the same custom data.
     */
    private static final String UNCLAIMED = "dungeontrain:live_unclaimed";
    private static final String PENDING = "dungeontrain:live_pending";

    private LiveHeadpiecePendingTag() {}

    /** Mark an Eye as handed out but not yet claimed by its holder. */
    public static void markUnclaimed(ItemStack stack) {
        mark(stack, UNCLAIMED);
    }

    public static boolean isUnclaimed(ItemStack stack) {
        return has(stack, UNCLAIMED);
    }

    /** The mark loot places on a slot that is resolved when the container opens. */
    public static void markPending(ItemStack stack) {
        mark(stack, PENDING);
    }

    public static boolean isPending(ItemStack stack) {
        return has(stack, PENDING);
    }

    private static void mark(ItemStack stack, String key) {
        // The mark is a boolean true under its key; marking twice leaves the stack as it was.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putBoolean(key, true));
    }

    private static boolean has(ItemStack stack, String key) {
        // Stacks without custom data (most of them) carry neither mark.
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).contains(key);
    }
}
