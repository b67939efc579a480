// Stand-in for Minecraft's PlayerAdvancements: a player's progress.
package net.minecraft.server;

import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.resources.ResourceLocation;

public class PlayerAdvancements {
    private final Map<ResourceLocation, AdvancementProgress> progress = new HashMap<>();
    public AdvancementProgress getOrStartProgress(AdvancementHolder a) {
        return progress.computeIfAbsent(a.id(), id -> new AdvancementProgress(a.value().criteria()));
    }
    /**
     * Only records it; Minecraft's also gives rewards when done.
     */
    public boolean award(AdvancementHolder a, String criterion) { return getOrStartProgress(a).grant(criterion); }
}
