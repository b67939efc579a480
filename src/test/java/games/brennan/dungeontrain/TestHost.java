/*
 * Starts the relay, loads Deeper Darker and then Dungeon Train with LiveCloseCallEvents, and
 * points the config's live-relay URL at the relay, all in a static initialiser that builds the
 * seed-42 server only after those steps. Tests share these objects through server() and relay(),
 * add players with join() and drive ticks with tickUntil().
 */
package games.brennan.dungeontrain;

import com.kyanite.deeperdarker.DeeperDarker;
import com.mojang.authlib.GameProfile;
import games.brennan.dungeontrain.config.DungeonTrainCommonConfig;
import games.brennan.dungeontrain.event.LiveCloseCallEvents;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import liverelay.LiveRelayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModLoader;

// One stand-in server per test run with the mod loaded as NeoForge would, and the relay stand-in.
public final class TestHost {

    static final LiveRelayServer RELAY = LiveRelayServer.start();
    static final MinecraftServer SERVER;

    static {
        ModLoader.load(DeeperDarker.class);
        ModLoader.load(DungeonTrain.class, LiveCloseCallEvents.class);
        DungeonTrainCommonConfig.LIVE_RELAY_URL.set(RELAY.base());
        SERVER = new MinecraftServer(42L);
    }

    public static MinecraftServer server() { return SERVER; }

    public static LiveRelayServer relay() { return RELAY; }

    public static ServerPlayer join(String name) {
        // Each call draws a fresh random UUID, so a repeated name still gives a distinct player.
        ServerPlayer player = new ServerPlayer(SERVER, SERVER.overworld(), new GameProfile(UUID.randomUUID(), name));
        SERVER.getPlayerList().placeNewPlayer(player);
        return player;
    }

    // Ticks the server, as its own thread would, until done or five seconds pass.
    public static boolean tickUntil(BooleanSupplier done) throws InterruptedException {
        // done is checked before every tick, so when the condition already holds this returns true
        // at once without ticking; between ticks it sleeps 5 ms.
        for (long end = System.currentTimeMillis() + 5_000; !done.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) return false;
            SERVER.tickServer();
        }
        return true;
    }
}
