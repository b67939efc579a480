// Stand-in for Items.
package net.minecraft.world.item;

public class Items {
    public static final Item AIR = net.minecraft.core.registries.BuiltInRegistries.ITEM.register(
            net.minecraft.resources.ResourceLocation.withDefaultNamespace("air"), new Item(new Item.Properties())).value();
}
