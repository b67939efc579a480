// Stand-in for Deeper Darker's OthersideDimension.
package com.kyanite.deeperdarker.world.otherside;

import java.util.Set;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.neoforged.neoforge.registries.*;

public final class OthersideDimension {
    public static final DeferredRegister<PoiType> POI_TYPES = DeferredRegister.create(BuiltInRegistries.POINT_OF_INTEREST_TYPE, "deeperdarker");
    public static final DeferredHolder<PoiType, PoiType> OTHERSIDE_PORTAL = POI_TYPES.register("otherside_portal",
            () -> new PoiType(Set.of(BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("deeperdarker", "otherside_portal")))));
}
