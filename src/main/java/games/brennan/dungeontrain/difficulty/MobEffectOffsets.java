package games.brennan.dungeontrain.difficulty;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

/**
 * Per-mob effect-tier offsets: every roll's tier index is this much deeper than the
 * count alone suggests. The table is explicit - the authored offset by entity id:
 * <ul>
 *   <li><b>Baby +{@value #BABY_OFFSET}</b> stacks on top for baby mobs
 *       ({@link #offsetFor(Mob)}).</li>
 *   <li><b>Unlisted mobs carry offset 0</b> - a mob lands in the tiers its count
 *       unlocks and needs no authored entry.</li>
 * </ul>
 * Keys are {@code namespace:path} entity ids (may be modded namespaces). */
public final class MobEffectOffsets {

    /** Babies are this much "smarter" - their effect tiers stack with the mob's offset. */
    public static final int BABY_OFFSET = 5;

    /** Authored offsets by entity id. */
    private static final Map<String, Integer> OFFSETS = Map.ofEntries(
            Map.entry("minecraft:bogged", 2),
            Map.entry("minecraft:cave_spider", 2),
            Map.entry("minecraft:pillager", 2),
            Map.entry("betternether:skull", 3),
            Map.entry("minecraft:vindicator", 3),
            Map.entry("minecraft:witch", 3),
            Map.entry("betternether:jungle_skeleton", 4),
            Map.entry("deeperdarker:sculk_centipede", 4),
            Map.entry("deeperdarker:shattered", 4),
            Map.entry("minecraft:breeze", 4),
            Map.entry("minecraft:hoglin", 4),
            Map.entry("betternether:naga", 5),
            Map.entry("deeperdarker:anger_pot", 5),
            Map.entry("deeperdarker:fear_pot", 5),
            Map.entry("deeperdarker:sculk_leech", 5),
            Map.entry("deeperdarker:sludge", 5),
            Map.entry("deeperdarker:sorrow_pot", 5),
            Map.entry("minecraft:creeper", 5),
            Map.entry("deeperdarker:stalker", 6),
            Map.entry("minecraft:magma_cube", 6),
            Map.entry("minecraft:piglin_brute", 6),
            Map.entry("betterend:shadow_walker", 7),
            Map.entry("minecraft:stray", 7),
            Map.entry("piglinproliferation:piglin_alchemist", 9),
            Map.entry("minecraft:guardian", 11),
            Map.entry("minecraft:evoker", 20),
            Map.entry("minecraft:shulker", 20),
            Map.entry("deeperdarker:shriek_worm", 28),
            Map.entry("minecraft:elder_guardian", 30),
            Map.entry("minecraft:ravager", 40),
            Map.entry("minecraft:warden", 60));

    private MobEffectOffsets() {}

    /** The offset for {@code mob} - its table offset (see {@link #offsetFor(String, boolean)})
     *  plus the baby bonus stacked on top for baby mobs. */
    public static int offsetFor(Mob mob) {
        // The key is the registered id such as minecraft:warden, so modded mobs match by their own
        // namespace with no extra wiring.
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType());
        // A baby warden gets 60 + 5 = 65; an unlisted baby gets 5.
        return offsetFor(id.toString(), mob.isBaby());
    }

    /** Lookup core: the table offset by entity id, else {@code 0}, plus
     *  {@link #BABY_OFFSET} when {@code baby}. */
    static int offsetFor(String entityId, boolean baby) {
        // Unlisted ids fall back to 0 rather than failing, so new or modded mobs need no entry.
        int offset = OFFSETS.getOrDefault(entityId, 0);
        // The baby bonus adds to the table offset rather than replacing it, so a baby creeper sits
        // at 5 + 5 = 10.
        return offset + (baby ? BABY_OFFSET : 0);
    }

    /** The authored table, read-only. */
    static Map<String, Integer> table() {
        // The map comes from Map.ofEntries, which is unmodifiable, so callers cannot change the
        // table through this reference.
        return OFFSETS;
    }
}
