/*
 * Declares the mod's common config values in one static block, grouped by push and pop into live,
 * spheres and layout sections, then builds the spec that the mod's start registers. Each public
 * field is a handle whose get() reads the value loaded from the file, so callers such as
 * SpheresGravityConfig see edits without keeping copies. The defineInRange bounds limit what a
 * loaded value may be.
 */
package games.brennan.dungeontrain.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The mod's common config: the live relay, sphere gravity, and the train's layout along X with the
 * flavour each lap's band takes. Registered by the mod's start.
 */
public final class DungeonTrainCommonConfig {

    /**
     * Every define must go through this builder before build() is called.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.ConfigValue<String> LIVE_RELAY_URL;

    public static final ModConfigSpec.IntValue SPHERES_MAX_RADIUS;
    public static final ModConfigSpec.DoubleValue SPHERES_GRAVITY_STRENGTH;
    public static final ModConfigSpec.DoubleValue SPHERES_GRAVITY_REACH_RADII;
    public static final ModConfigSpec.DoubleValue SPHERES_GRAVITY_HOLD;

    public static final ModConfigSpec.IntValue PHASE_LENGTH;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> NETHER_CYCLE;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> END_CYCLE;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> OVERWORLD_CYCLE;

    static {
        // Each push opens a section that holds the keys after it, so relayUrl sits under live; the
        // matching pop must come before the next push, or later sections would nest inside this
        // one.
        BUILDER.push("live");
        LIVE_RELAY_URL = BUILDER.comment("Base URL of the live relay; each channel is a path below it.")
                .define("relayUrl", "http://localhost:8080");
        BUILDER.pop();

        BUILDER.push("spheres");
        // 40 is SphereGravity.FULL_SIZE_RADIUS: the largest sphere pulls at full strength.
        SPHERES_MAX_RADIUS = BUILDER.comment("Largest sphere radius, in blocks.")
                .defineInRange("maxRadius", 40, 1, 256);
        SPHERES_GRAVITY_STRENGTH = BUILDER.comment("Pull at a full-size sphere's surface, in vanilla gravities.")
                .defineInRange("gravityStrength", 1.0, 0.0, 10.0);
        // SphereGravity raises reach and hold below 1 to 1, so 1 is the lowest that means anything.
        SPHERES_GRAVITY_REACH_RADII = BUILDER.comment("How far the pull reaches, in sphere radii from the center.")
                .defineInRange("gravityReachRadii", 3.0, 1.0, 16.0);
        SPHERES_GRAVITY_HOLD = BUILDER.comment("Outer falloff exponent: 1 is linear, larger holds the pull further out.")
                .defineInRange("gravityHold", 1.0, 1.0, 16.0);
        BUILDER.pop();

        BUILDER.push("layout");
        PHASE_LENGTH = BUILDER.comment("Blocks along X per phase; the phases run Overworld, Nether, End, then the next lap.")
                .defineInRange("phaseLength", 2000, 16, 1_000_000);
        // The element validator checks only the type, so any string passes, including a flavour
        // name nothing knows.
        NETHER_CYCLE = BUILDER.comment("Nether band flavour per lap, repeating; \"vanilla\" for none.")
                .defineList("netherCycle", List.of("vanilla", "better_nether", "bop_nether"), o -> o instanceof String);
        END_CYCLE = BUILDER.comment("End band flavour per lap, repeating; \"vanilla\" for none.")
                .defineList("endCycle", List.of("vanilla", "better_end", "bop_end"), o -> o instanceof String);
        OVERWORLD_CYCLE = BUILDER.comment("Overworld flavour per lap from the second lap on, repeating; \"vanilla\" for none.")
                .defineList("overworldCycle", List.of("wwoo", "bop"), o -> o instanceof String);
        BUILDER.pop();
    }

    /**
     * Static initialisers run in textual order, so build() here sees every value defined in the
     * block above; declared before that block, it would build a spec missing them.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private DungeonTrainCommonConfig() {
    }

    /**
     * Reads the loaded value at each call, always within 1 to 256.
     */
    public static int getSpheresMaxRadius() {
        return SPHERES_MAX_RADIUS.get();
    }
}
