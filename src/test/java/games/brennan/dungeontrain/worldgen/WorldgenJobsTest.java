/*
 * Checks the world-generation jobs against two servers. LEVEL is the overworld of TestHost's
 * shared server. SERVER is a separate seed-7 server that gets Deeper Darker's Otherside entries,
 * and the Otherside tests resolve against it. The cases cover Otherside geometry and column
 * sampling, exit portals under a world border, the End-band biome memo, the generation profiler,
 * cell density interpolation, band flavours along X, token parsing, sphere gravity and mob effect
 * offsets.
 */
package games.brennan.dungeontrain.worldgen;

import static games.brennan.dungeontrain.TestHost.*;
import static games.brennan.dungeontrain.worldgen.BandFlavor.*;
import static games.brennan.dungeontrain.worldgen.GenProfiler.*;
import static games.brennan.dungeontrain.worldgen.SphereGravity.*;
import static games.brennan.dungeontrain.worldgen.SphereGravityPush.*;
import static org.junit.jupiter.api.Assertions.*;

import com.kyanite.deeperdarker.DeeperDarker;
import games.brennan.dungeontrain.config.DungeonTrainCommonConfig;
import games.brennan.dungeontrain.difficulty.MobEffectOffsets;
import games.brennan.dungeontrain.world.*;
import games.brennan.dungeontrain.worldgen.SphereField.Sphere;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.Test;

class WorldgenJobsTest {

    static final MinecraftServer SERVER;
    /**
     * Static initialisers run in order, so this runs before the block below; LEVEL therefore comes
     * from TestHost's server, not from SERVER.
     */
    static final ServerLevel LEVEL = server().overworld();

    static {
        ModLoader.load(DeeperDarker.class);
        DeeperDarker.addWorldgen((SERVER = new MinecraftServer(7L)).registryAccess());
    }

    @Test
    void resolvesTheOthersideAndSamplesAColumn() {
        // A new server that never went through addWorldgen has no Otherside entries, so resolve
        // returns null.
        assertNull(OthersideSettings.resolve(new MinecraftServer(7L))); // no Deeper Darker entries
        OthersideGeometry g = OthersideSettings.resolve(SERVER).open(64, -64, 320);
        assertTrue(g.minY() == 24 && g.maxY() == 151);
        // The column's top solid block has open space directly above it, and searching down from
        // the top of the range lands on that same block.
        CellDensityGeometry.Column c = g.column(10, -20);
        int top = c.topSolidY();
        assertTrue(c.isSolid(top) && !c.isSolid(top + 1));
        assertEquals(top, c.floorBelow(g.maxY()));
    }

    @Test
    void findBuildsAPortalThenReusesIt() {
        Entity pig = new Entity(EntityType.PIG, SERVER.overworld());
        WorldBorder border = new WorldBorder();
        // A 2000-wide border centred on 0 spans X -1000 to 1000, so the request at 5000 ends up
        // inside it. The later request at 960 gets the same position, which means the first portal
        // is found and reused rather than built again.
        border.setSize(2000);
        // The exit is clamped to X 999; of the portal's two columns only X 999 lies inside.
        for (int x : new int[] {5000, 960}) // builds, then reuses
            assertEquals(new Vec3(999.5, 70, 0.5), OthersideExitPortal.find(SERVER.overworld(), pig,
                    new BlockPos(0, 64, 0), new BlockPos(x, 70, 0), false, border).pos());
    }

    @Test
    void memoisedWrapsOnlyAFlatSource() {
        OthersideSettings s = OthersideSettings.resolve(SERVER);
        // Counts every getNoiseBiome call on the flat source, including those made through the
        // memo.
        int[] lookups = {0};
        BiomeSource flat = new CheckerboardColumnBiomeSource(List.copyOf(s.biomes().possibleBiomes()), 0) {
            @Override
            public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler c) {
                lookups[0]++;
                return super.getNoiseBiome(x, y, z, c);
            }
        };
        BiomeSource memo = EndBandBiomeFill.memoised(flat, s.sampler(), 7L, new ChunkPos(3, -2));
        Holder<Biome> want = flat.getNoiseBiome(9, 0, 4, s.sampler());
        // The snapshot is taken after want is computed, so only the memo's lookups count: 32 Y
        // values in one column cost a single lookup.
        int before = lookups[0];
        for (int y = 0; y < 32; y++) assertSame(want, memo.getNoiseBiome(9, y, 4, s.sampler()));
        assertEquals(before + 1, lookups[0]);
        // The Otherside's multi-noise source changes biome across the sea level.
        assertSame(s.biomes(), EndBandBiomeFill.memoised(s.biomes(), s.sampler(), 7L, new ChunkPos(0, 0)));
    }

    @Test
    void profilerSamplesAndResets() {
        // While enabled, 3 ms in DF over two counted chunks gives 1.5 ms per chunk. The add made
        // after disabling is not counted, as the 1.5 shows.
        setEnabled(true);
        addNanos(Bucket.DF, 3_000_000);
        countChunk();
        countChunk();
        setEnabled(false);
        add(Bucket.DF, t0());
        assertEquals(1.5, sampleAndReset().perChunkMs(Bucket.DF));
        // The first sampleAndReset clears the counters, so a second sample sees zero chunks.
        assertEquals(0, sampleAndReset().chunks());
    }

    @Test
    void cellGeometryEdges() {
        // Linear within a cell, so interpolation is exact: X -1 uses corners -4 and 0.
        DensityFunction d = c -> Math.abs(c.blockX()) - c.blockY() + 40;
        // At X -1 the density is 41 - Y, interpolated from 44 - Y at X -4 and 40 - Y at X 0.
        CellDensityGeometry g = new CellDensityGeometry(d, 4, 8, 40, 0, 127, 64, 0, 100);
        assertEquals(24, g.minY());
        assertTrue(g.maxY() == 100 && g.isSampled(100) && !g.isSampled(101));
        // The same density with a sampled span of 200 to 300 reports itself unusable.
        assertFalse(new CellDensityGeometry(d, 4, 8, 40, 0, 127, 64, 200, 300).isUsable());
        CellDensityGeometry.Column c = g.column(-1, 5);
        assertEquals(64, c.topSolidY());
        assertEquals(64, c.floorBelow(500));
        assertEquals(Integer.MIN_VALUE, c.floorBelow(40), "buried start: nothing open above");
    }

    // Default cycles: Nether [vanilla, better_nether, bop_nether], End [vanilla, better_end, bop_end],
    // overworld [wwoo, bop] from lap 1; a lap is 3 phases.
    @Test
    void bandFlavoursFollowTheBandsLapsAndTrainStart() {
        // The lap is floorDiv(X, 3 * len). X 4len+5 is phase 4 (4 mod 3 = 1, Nether) in lap 1, so
        // Nether entry 1, better_nether. X 8len+5 is phase 8 (End) in lap 2, so bop_end. X 5 is
        // overworld in lap 0, so vanilla. X 3len+5 is overworld in lap 1, so overworld entry 0,
        // wwoo, which shows only when the world starts with the train.
        int len = DungeonTrainCommonConfig.PHASE_LENGTH.get();
        for (boolean train : new boolean[] {true, false}) {
            // This writes the world data of the shared LEVEL; the loop leaves it set to false for
            // any later test.
            DungeonTrainWorldData.get(LEVEL).setStartsWithTrain(train);
            assertEquals(Set.of(BETTER_NETHER), at(LEVEL, 4 * len + 5));
            assertEquals(Set.of(BOP_END), at(LEVEL, 8 * len + 5));
            assertEquals(Set.of(), at(LEVEL, 5));
            assertEquals(train ? Set.of(WWOO) : Set.of(), at(LEVEL, 3 * len + 5));
        }
    }

    @Test
    void byTokenTrimsIgnoresCaseAndRejectsUnknownOrNull() {
        assertEquals(Optional.of(BOP_END), byToken("  BoP_End\t"));
        assertEquals(Optional.empty(), byToken("vanilla"));
        assertEquals(Optional.empty(), byToken(null));
    }

    @Test
    void spherePullsFallingMobsOnly() {
        // One sphere centred on (0, 100, 0) with radius 10; the falling zombie sits about 15
        // blocks east of it, outside the radius, and moves down.
        List<Sphere> spheres = List.of(new Sphere(0, 100, 0, 10));
        Mob falling = new Mob(EntityType.ZOMBIE, LEVEL), standing = new Mob(EntityType.ZOMBIE, LEVEL);
        falling.setPos(15.5, 99.5, 0.5);
        falling.setDeltaMovement(0, -0.1, 0);
        Pull pull = pullOn(falling, spheres);
        apply(falling, pull, 1.0);
        // Negative X motion means the pull points back west toward the centre.
        assertTrue(falling.getDeltaMovement().x < 0 && falling.hasImpulse, "pulled toward the sphere");
        standing.setPos(0.5, 110.5, 0.5);
        standing.setOnGround(true);
        // A zombie standing on the ground above the sphere gets a zero pull.
        assertTrue(pullOn(standing, spheres).isZero());

        AbstractArrow arrow = new AbstractArrow(EntityType.ARROW, LEVEL) {};
        // An arrow stuck in the ground keeps the very same motion object and gains no impulse,
        // even under a non-zero pull.
        arrow.inGround = true;
        Vec3 still = arrow.getDeltaMovement();
        apply(arrow, pull, 1.0);
        assertTrue(still == arrow.getDeltaMovement() && !arrow.hasImpulse);
    }

    @Test
    void sphereGravityRules() {
        // g is the pull at the surface of a radius-10 sphere; the next asserts take points 5, 20
        // and 30 blocks out with the same 1.0 and 3.0 settings.
        double g = surfacePull(10, 1.0);
        assertEquals(g, pullAt(5, 10, 1.0, 3.0), "inside: the full pull");
        assertEquals(g / 2, pullAt(20, 10, 1.0, 3.0), 1e-12, "outside: eased");
        assertEquals(0.0, pullAt(30, 10, 1.0, 3.0), "beyond reach");
        assertEquals(1.0, speedEase(-0.2));
        assertEquals(0.5, speedEase(0.3), 1e-12);
        assertEquals(0.0, speedEase(0.6));
        // The weakest of four (listed first) is dropped: the sum is that of the other three.
        Pull sum = pull(List.of(new Sphere(-25, 0, 0, 10), new Sphere(20, 0, 0, 10), new Sphere(0, 20, 0, 10),
                new Sphere(0, 0, 20, 10)), 0.5, 0.5, 0.5, 0, 0, 0, false, 1.0, 3.0);
        // Each kept sphere lies along its own axis, so each one adds g/2 to exactly one component.
        assertArrayEquals(new double[] {g / 2, g / 2, g / 2}, new double[] {sum.x(), sum.y(), sum.z()}, 1e-12);
    }

    @Test
    void mobEffectOffsetFor() {
        assertEquals(60, MobEffectOffsets.offsetFor(new Mob(EntityType.WARDEN, LEVEL)));
        assertEquals(0, MobEffectOffsets.offsetFor(new Mob(EntityType.ZOMBIE, LEVEL)));
        // A creeper's base offset is 5, so the baby gets 5 plus BABY_OFFSET.
        Mob baby = new Mob(EntityType.CREEPER, LEVEL);
        baby.setBaby(true);
        assertEquals(5 + MobEffectOffsets.BABY_OFFSET, MobEffectOffsets.offsetFor(baby));
    }
}
