package games.brennan.dungeontrain.registry;

import games.brennan.dungeontrain.DungeonTrain;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The mod's items, registered by the mod's start. */
public final class ModItems {

    /**
     * The mod id is the namespace, so the Eye is "dungeontrain:live_headpiece"; LiveEyeHoldings
     * matches stacks against this holder.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(BuiltInRegistries.ITEM, DungeonTrain.MOD_ID);

    /** The Live Eye. A player may hold only one, so it never stacks. */
    public static final DeferredHolder<Item, Item> LIVE_HEADPIECE =
            ITEMS.register("live_headpiece", () -> new Item(new Item.Properties().stacksTo(1)));

    private ModItems() {}
}
