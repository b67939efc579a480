// Stand-in for the game launcher: boots the stand-in server, loads the mods as NeoForge would and runs each job once.
package example;

import com.kyanite.deeperdarker.DeeperDarker;
import com.mojang.authlib.GameProfile;
import games.brennan.dungeontrain.DungeonTrain;
import games.brennan.dungeontrain.config.DungeonTrainCommonConfig;
import games.brennan.dungeontrain.difficulty.MobEffectOffsets;
import games.brennan.dungeontrain.event.LiveCloseCallEvents;
import games.brennan.dungeontrain.event.LiveEyeLootResolver;
import games.brennan.dungeontrain.item.LiveHeadpiecePendingTag;
import games.brennan.dungeontrain.player.PlayerRunState;
import games.brennan.dungeontrain.player.ServerLiveStatus;
import games.brennan.dungeontrain.registry.ModDataAttachments;
import games.brennan.dungeontrain.registry.ModItems;
import games.brennan.dungeontrain.world.DungeonTrainWorldData;
import games.brennan.dungeontrain.world.OthersideExitPortal;
import games.brennan.dungeontrain.worldgen.BandFlavor;
import games.brennan.dungeontrain.worldgen.CellDensityGeometry;
import games.brennan.dungeontrain.worldgen.EndBandBiomeFill;
import games.brennan.dungeontrain.worldgen.GenProfiler;
import games.brennan.dungeontrain.worldgen.OthersideSettings;
import games.brennan.dungeontrain.worldgen.SphereField;
import games.brennan.dungeontrain.worldgen.SphereGravity;
import games.brennan.dungeontrain.worldgen.SphereGravityPush;
import java.util.List;
import java.util.UUID;
import liverelay.LiveRelayServer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.CheckerboardColumnBiomeSource;
import net.minecraft.world.level.border.WorldBorder;
import net.neoforged.fml.ModLoader;

public final class Example {
    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer(1234L);
        ServerLevel overworld = server.overworld();
        ModLoader.load(DeeperDarker.class);
        ModLoader.load(DungeonTrain.class, LiveCloseCallEvents.class);
        DeeperDarker.addWorldgen(server.registryAccess());
        LiveRelayServer relay = LiveRelayServer.start();
        DungeonTrainCommonConfig.LIVE_RELAY_URL.set(relay.base());
        ServerPlayer alex = join(server, "Alex"), sam = join(server, "Sam");

        // Close calls: Alex nears 1 km while Sam streams, then Sam nears 1 km with nobody live.
        ServerLiveStatus.setLive(sam.getUUID(), true);
        travel(alex, 980, 990);
        while (relay.feed("live").isEmpty() || alex.connection.received().isEmpty()) pause(server);
        System.out.println("close call, someone else live: relay feed " + relay.feed("live")
                + ", Alex's client got " + alex.connection.received());
        ServerLiveStatus.setLive(sam.getUUID(), false);
        travel(sam, 980, 990);
        System.out.println("close call, nobody live: Sam holds " + describe(sam.getInventory().getItem(0))
                + ", relay feed size " + relay.feed("live").size());

        // Live Eye loot: Alex opens a chest with two pending slots.
        server.tickServer();
        SimpleContainer chest = new SimpleContainer(3);
        for (int i = 0; i < 2; i++) {
            ItemStack pending = new ItemStack(ModItems.LIVE_HEADPIECE.get());
            LiveHeadpiecePendingTag.markPending(pending);
            chest.setItem(i, pending);
        }
        boolean changed = LiveEyeLootResolver.resolveContainer(alex, chest);
        System.out.println("loot resolve: changed " + changed + ", slots " + describe(chest.getItem(0))
                + " / " + describe(chest.getItem(1)));

        Mob warden = new Mob(EntityType.WARDEN, overworld);
        Mob babyZombie = new Mob(EntityType.ZOMBIE, overworld);
        babyZombie.setBaby(true);
        System.out.println("effect offsets: warden " + MobEffectOffsets.offsetFor(warden)
                + ", baby zombie " + MobEffectOffsets.offsetFor(babyZombie));

        DungeonTrainWorldData.get(overworld).setStartsWithTrain(true);
        int phase = DungeonTrainCommonConfig.PHASE_LENGTH.get();
        for (int x : new int[] {100, 4 * phase + 100, 3 * phase + 100, 8 * phase + 100}) {
            System.out.println("band flavours at X " + x + ": " + BandFlavor.at(overworld, x));
        }

        OthersideSettings otherside = OthersideSettings.resolve(server);
        CellDensityGeometry.Column column = otherside.open(64, -64, 320).column(10, -20);
        System.out.println("Otherside column (10, -20) at bed 64: top solid Y " + column.topSolidY()
                + ", floor below 100 at " + column.floorBelow(100) + ", density at 64 " + column.densityAt(64));
        WorldBorder border = new WorldBorder();
        border.setSize(2000);
        var exit = OthersideExitPortal.find(overworld, alex, new BlockPos(0, 64, 0), new BlockPos(5000, 70, 0), false, border);
        System.out.println("exit portal for (5000, 70, 0) in a 2000-wide border: " + exit.pos());

        var flat = new CheckerboardColumnBiomeSource(List.copyOf(otherside.biomes().possibleBiomes()), 1);
        System.out.println("End-band memo: checkerboard -> "
                + EndBandBiomeFill.memoised(flat, otherside.sampler(), 1234L, new ChunkPos(0, 0)).getClass().getSimpleName()
                + ", Otherside multi-noise -> "
                + EndBandBiomeFill.memoised(otherside.biomes(), otherside.sampler(), 1234L, new ChunkPos(0, 0)).getClass().getSimpleName());

        GenProfiler.setEnabled(true);
        long t0 = GenProfiler.t0();
        for (int x = 0; x < 16; x++) otherside.open(64, -64, 320).column(x, 0).topSolidY();
        GenProfiler.add(GenProfiler.Bucket.OTHERSIDE_CORE, t0);
        GenProfiler.countChunk();
        GenProfiler.Sample sample = GenProfiler.sampleAndReset();
        System.out.printf("profiler: %d chunk, OTHERSIDE_CORE %.3f ms%n", sample.chunks(), sample.ms(GenProfiler.Bucket.OTHERSIDE_CORE));

        Mob falling = new Mob(EntityType.ZOMBIE, overworld);
        falling.setPos(20, 100, 0);
        SphereGravity.Pull pull = SphereGravityPush.pullOn(falling, List.of(new SphereField.Sphere(0, 100, 0, 10)));
        SphereGravityPush.apply(falling, pull, 1.0);
        System.out.println("sphere pull on a zombie 20 blocks from a radius-10 sphere: " + pull
                + ", motion now " + falling.getDeltaMovement());
        relay.stop();
    }

    private static ServerPlayer join(MinecraftServer server, String name) {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), name));
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    /** Two progress reports a little over the pace's sample interval apart. */
    private static void travel(ServerPlayer player, double from, double to) throws InterruptedException {
        for (double x : new double[] {from, to}) {
            player.setData(ModDataAttachments.PLAYER_RUN_STATE.get(), new PlayerRunState(0, x));
            LiveCloseCallEvents.onProgress(player, x);
            if (x == from) Thread.sleep(1_050);
        }
    }

    private static void pause(MinecraftServer server) throws InterruptedException {
        server.tickServer();
        Thread.sleep(10);
    }

    private static String describe(ItemStack stack) {
        if (stack.isEmpty()) return "empty (Vista TV absent)";
        return "Live Eye" + (LiveHeadpiecePendingTag.isUnclaimed(stack) ? " (unclaimed)" : "");
    }
}
