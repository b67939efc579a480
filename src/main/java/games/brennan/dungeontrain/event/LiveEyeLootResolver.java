package games.brennan.dungeontrain.event;

import games.brennan.dungeontrain.item.LiveHeadpiecePendingTag;
import games.brennan.dungeontrain.player.ServerLiveStatus;
import games.brennan.dungeontrain.registry.ModDataAttachments;
import games.brennan.dungeontrain.registry.ModItems;
import games.brennan.ediblebackpacks.registry.ModAttachments;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.items.ItemStackHandler;

/** Decides what a pending Live Eye loot slot yields: the Live Eye, or a Vista TV.
 *
 *  <p>A loot yields an EYE only when the player may loot one in their current mode, holds
 *  none, and has not seen one within {@link #COOLDOWN_TICKS}. While anyone is live the EYE
 *  survives only a {@value #LIVE_KEEP_CHANCE} roll. Banned players always get the TV.
 *  The decision itself is pure ({@link #decide}). */
public final class LiveEyeLootResolver {

    /** What a pending loot slot resolves to. */
    public enum Outcome {
        LIVE_EYE,
        TV
    }


    /** Game ticks after a Live Eye was seen before another may drop. */
    public static final long COOLDOWN_TICKS = 18_000L;

    /** The chance an EYE is kept while anyone is live. */
    public static final float LIVE_KEEP_CHANCE = 0.1f;

    /** The Vista TV item id, looked up by name so Vista is not a hard dependency. */
    private static final ResourceLocation TV_ID =
            ResourceLocation.fromNamespaceAndPath("vista", "television");

    private LiveEyeLootResolver() {}

    /** {@link #decide(boolean, boolean, boolean, boolean, boolean, float)} for a player who is not banned. */
    public static Outcome decide(boolean mayLoot, boolean holdsLiveEye, boolean onCooldown,
                          boolean anyoneLive, float roll) {
        return decide(mayLoot, holdsLiveEye, onCooldown, anyoneLive, false, roll);
    }

    /** Decide a loot resolve.
     *  <ol>
     *    <li>Banned: a TV.</li>
     *    <li>May not loot one, already holds one, or on cooldown: a TV.</li>
     *    <li>Anyone live: the EYE only when {@code roll} is below {@link #LIVE_KEEP_CHANCE}.</li>
     *    <li>Otherwise: the EYE.</li>
     *  </ol> */
    public static Outcome decide(boolean mayLoot, boolean holdsLiveEye, boolean onCooldown,
                                 boolean anyoneLive, boolean banned, float roll) {
        // The ban check comes first, so no other input can turn a banned player's slot into an
        // EYE.
        if (banned) return Outcome.TV;
        if (!mayLoot || holdsLiveEye) return Outcome.TV;
        if (onCooldown) return Outcome.TV;
        // With roll from nextFloat in [0, 1), a roll below 0.1 keeps the EYE, so about 1 in 10
        // survive while anyone is live.
        if (anyoneLive && roll >= LIVE_KEEP_CHANCE) return Outcome.TV;
        return Outcome.LIVE_EYE;
    }

    /**
     * Whether a Live Eye seen at {@code seenAt} still blocks another.
     *
     * @param seenAt server game time when the player last saw an EYE (0 = never)
     * @return true while within {@link #COOLDOWN_TICKS} of {@code seenAt}
     */
    public static boolean onCooldown(long seenAt, long now) {
        // A seenAt of 0 means never seen. A now earlier than seenAt, such as after the overworld
        // clock goes back, also ends the cooldown rather than blocking forever. With 18,000 ticks
        // at 20 per second, the block lasts 15 minutes.
        return seenAt > 0L && now >= seenAt && (now - seenAt) < COOLDOWN_TICKS;
    }

    /** Resolve one pending slot for {@code player}: an unclaimed Live Eye (marking it seen)
     *  or a TV. */
    public static ItemStack resolve(ServerPlayer player) {
        Outcome outcome = decide(ContentModeMirror.mayLootLiveHeadpiece(player),
                holdsLiveEye(player), onCooldown(player),
                ServerLiveStatus.isAnyoneLive(player.server),
                /* Banned players always get a TV. */
                LiveModeration.isBanned(player.getUUID()),
                player.getRandom().nextFloat());
        if (outcome == Outcome.LIVE_EYE) {
            // Marking seen before returning starts the cooldown, so later pending slots in the
            // same container resolve to TVs.
            markSeen(player);
            ItemStack eye = new ItemStack(ModItems.LIVE_HEADPIECE.get());
            LiveHeadpiecePendingTag.markUnclaimed(eye);
            return eye;
        }
        return tv();
    }

    /** Whether the player may be granted a Live Eye now, ignoring the live roll. Does not
     *  mark the EYE seen. */
    public static boolean mayGrant(ServerPlayer player) {
        // Passing anyoneLive false and a roll of 0 skips the live roll. This is a check only, so
        // nothing is stamped.
        return decide(ContentModeMirror.mayLootLiveHeadpiece(player), holdsLiveEye(player),
                onCooldown(player), false, LiveModeration.isBanned(player.getUUID()), 0f) == Outcome.LIVE_EYE;
    }

    /** A fresh Live Eye stack marked unclaimed. */
    public static ItemStack unclaimedEye() {
        ItemStack eye = new ItemStack(ModItems.LIVE_HEADPIECE.get());
        LiveHeadpiecePendingTag.markUnclaimed(eye);
        return eye;
    }

    /** Resolve a container's Live Eye slots, returning true if any were replaced: unclaimed
     *  EYEs become TVs when the player already holds one, real EYEs in the container mark
     *  the EYE seen, and every pending slot is resolved via {@link #resolve}. */
    public static boolean resolveContainer(ServerPlayer player, Container container) {
        boolean changed = false;
        // Unclaimed EYEs are swapped only for players who already hold a real one, which keeps the
        // one-EYE limit.
        if (holdsLiveEye(player)) {
            for (int i = 0; i < container.getContainerSize(); i++) {
                if (LiveHeadpiecePendingTag.isUnclaimed(container.getItem(i))) {
                    container.setItem(i, tv());
                    changed = true;
                }
            }
        }

        // A real EYE found in the container starts the cooldown before any pending slot resolves,
        // so those slots become TVs.
        if (countRealLiveEyes(container) > 0) markSeen(player);

        for (int i = 0; i < container.getContainerSize(); i++) {
            if (LiveHeadpiecePendingTag.isPending(container.getItem(i))) {
                container.setItem(i, resolve(player));   // each slot rolls on its own
                changed = true;
            }
        }
        return changed;
    }

    /** How many EYEs exceed the single one a player may hold. */
    public static int extrasOver(int held) {
        // Holding 0 or 1 EYE gives 0 extras; holding 3 gives 2.
        return Math.max(0, held - 1);
    }

    /** True when any slot of the container holds a Live Eye item. */
    public static boolean holdsAnyLiveEye(Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            // This matches the item alone, so unclaimed and pending EYE stacks also count here,
            // unlike countRealLiveEyes.
            if (container.getItem(i).is(ModItems.LIVE_HEADPIECE.get())) return true;
        }
        return false;
    }

    /** True when the player holds a real Live Eye anywhere counted by {@link #heldLiveEyes}. */
    public static boolean holdsLiveEye(ServerPlayer player) {
        return heldLiveEyes(player) > 0;
    }

    /** Real Live Eyes in the player's inventory, ender chest and backpack. */
    public static int heldLiveEyes(ServerPlayer player) {
        return countRealLiveEyes(player.getInventory())
                + countRealLiveEyes(player.getEnderChestInventory())
                + LiveEyeHoldings.count(backpack(player));
    }

    /** The items of the player's backpack attachment. */
    static ItemStackHandler backpack(ServerPlayer player) {
        return player.getData(ModAttachments.BACKPACK).items();
    }

    /** Real Live Eyes in a container, as counted by {@link LiveEyeHoldings}. */
    public static int countRealLiveEyes(Container container) {
        return LiveEyeHoldings.count(container);
    }

    /** Whether the player's last seen EYE ({@link ModDataAttachments#LIVE_EYE_SEEN_AT}) still blocks another. */
    private static boolean onCooldown(ServerPlayer player) {
        return onCooldown(player.getData(ModDataAttachments.LIVE_EYE_SEEN_AT.get()), now(player));
    }

    /** Stamp the current game time as the moment the player saw a Live Eye. */
    public static void markSeen(ServerPlayer player) {
        player.setData(ModDataAttachments.LIVE_EYE_SEEN_AT.get(), now(player));
    }

    /** Overworld game time - one clock for every stamp and every comparison. */
    private static long now(ServerPlayer player) {
        // All stamps use the overworld clock, so a player's dimension does not change the
        // cooldown.
        return player.server.overworld().getGameTime();
    }

    /** The Vista TV item, or an empty stack if it isn't registered. */
    static ItemStack tv() {
        var item = BuiltInRegistries.ITEM.get(TV_ID);
        // Without Vista the lookup gives air, so a TV slot becomes empty instead of holding an air
        // stack.
        return item == Items.AIR ? ItemStack.EMPTY : new ItemStack(item);
    }
}
