package games.brennan.dungeontrain.event;

import com.mojang.logging.LogUtils;

import games.brennan.dungeontrain.advancement.AllAtOnceAdvancement;
import games.brennan.dungeontrain.advancement.CloseCallPace;
import games.brennan.dungeontrain.advancement.CloseCallRules;
import games.brennan.dungeontrain.net.DungeonTrainNet;
import games.brennan.dungeontrain.net.LiveCloseCallPacket;
import games.brennan.dungeontrain.net.relay.LiveFeedClient;
import games.brennan.dungeontrain.player.LiveStreamers;
import games.brennan.dungeontrain.player.PlayerRunState;
import games.brennan.dungeontrain.player.ServerLiveStatus;
import games.brennan.dungeontrain.registry.ModDataAttachments;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.slf4j.Logger;

/** Close-call teases: when a player's travel pace puts them within reach of an unearned
 *  advancement ({@link CloseCallRules}), either tell the stream or let the train hand out
 *  the Live Eye.
 *
 *  <p>Two routes: <b>someone else live</b> sends the close call to the live relay;
 *  <b>nobody live</b> sends nothing to the relay and the train hands out the Live Eye
 *  instead ({@link LiveEyeTrainHandout}).
 *
 *  <p><b>AFK players, the streamer, and players refused live gifts get neither route</b>
 *  ({@link PlayerActivityTracker#isAfk}, {@link LiveStreamers}, {@link LiveGiftServer#refusalFor}).
 *
 *  <p>Fired state persists in the {@code CLOSE_CALLS_SENT_THIS_LIFE} attachment; the per-player
 *  pace is kept in memory and dropped on respawn and logout. */
@EventBusSubscriber(modid = "dungeontrain")
public final class LiveCloseCallEvents {

    private static final Logger LOGGER = LogUtils.getLogger();

    /** Per-player travel pace (server side; cleared on respawn and logout). Defaults to
     *  {@link CloseCallPace#EMPTY}. */
    private static final Map<UUID, CloseCallPace> PACE = new ConcurrentHashMap<>();

    private LiveCloseCallEvents() {}

    /** Which delivery route to fire, or null for none. AFK players, the streamer
     *  themself, and players refused live gifts are blocked before live status is read. */
    private static Route route(ServerPlayer player) {
        MinecraftServer server = player.server;
        boolean blocked = PlayerActivityTracker.isAfk(player)
                || player.getUUID().equals(LiveStreamers.get(server))
                || LiveGiftServer.refusalFor(player) != null;
        // Blocked players return before live status is read, so no live lookup runs for them.
        if (blocked) return null;
        return route(false,
                ServerLiveStatus.isSomeoneElseLive(server, player),
                ServerLiveStatus.isNobodyLive(server));
    }

    /** A delivery route - a pure decision, tested without a server. */
    enum Route { STREAMER, TRAIN }

    /** Pure routing decision: blocked players get nothing, someone else live takes the
     *  stream route, nobody live takes the train route, otherwise null. */
    static Route route(boolean blocked, boolean someoneElseLive, boolean nobodyLive) {
        if (blocked) return null;
        if (someoneElseLive) return Route.STREAMER;
        // Someone else live wins over nobody live; when only this player is live, neither route
        // fires.
        return nobodyLive ? Route.TRAIN : null;
    }

    /** Called as the player's travel progresses. {@code runMeters} is the run position
     *  recorded in the pace sample alongside the effective travelled distance. */
    public static void onProgress(ServerPlayer player, double runMeters) {
        long now = System.currentTimeMillis();
        UUID uuid = player.getUUID();
        CloseCallPace pace = PACE.getOrDefault(uuid, CloseCallPace.EMPTY);
        // The pace is stored only after a due check, so calls within the rate limit neither record
        // a sample nor raise a close call.
        if (!pace.due(now)) return;   // rate limited; pace untouched

        PlayerRunState run = player.getData(ModDataAttachments.PLAYER_RUN_STATE.get());
        CloseCallPace.Sample reading =
                new CloseCallPace.Sample(now, AchievementEvents.effectiveTravelled(run), runMeters);
        CloseCallPace next = pace.with(reading);
        // The sample is recorded before routing, so blocked players still build up pace and can
        // get a tease at once when they are unblocked.
        PACE.put(uuid, next);

        Route route = route(player);
        if (route == null) return;

        evaluate(player, next, reading, route);
    }

    /** Pick and deliver the close call over the chosen route. */
    private static void evaluate(ServerPlayer player, CloseCallPace pace, CloseCallPace.Sample reading,
                                 Route route) {
        // This ledger survives restarts and holds every key already raised this life, so the same
        // tease never fires twice.
        List<String> sent = player.getData(ModDataAttachments.CLOSE_CALLS_SENT_THIS_LIFE.get());
        // The TRAIN route only considers targets the Live Eye handout still owes.
        CloseCallRules.Found found = CloseCallRules.find(pace, reading,
                target -> eligible(player, target)
                        && (route != Route.TRAIN || LiveEyeTrainHandout.owesEye(target)),
                new HashSet<>(sent));
        // An empty find leaves the ledger untouched.
        if (!found.any()) return;

        // Mark everything about to be raised in one ledger write.
        List<String> marked = new ArrayList<>(sent);
        marked.addAll(found.keys());
        // The keys are marked before delivery, so a relay failure still counts them as sent and
        // they are not retried.
        player.setData(ModDataAttachments.CLOSE_CALLS_SENT_THIS_LIFE.get(), List.copyOf(marked));

        int minutes = CloseCallRules.minutes(found.etaMs());
        String name = player.getGameProfile().getName();

        if (route == Route.TRAIN) {
            // Nobody is live: nothing goes to the relay; the train hands out the Live Eye instead.
            LOGGER.info("[DungeonTrain] Close call ({}): {} is ~{} min from {}; nobody is live, the train hands out the Live Eye",
                    found.stage(), name, minutes, found.close().get(0).id());
            // The TRAIN route returns here, so nothing about this tease reaches the relay.
            LiveEyeTrainHandout.onCloseCall(player);
            return;
        }

        LOGGER.info("[DungeonTrain] Close call ({}): {} is ~{} min from {}; telling the stream",
                found.stage(), name, minutes, found.close().get(0).id());
        MinecraftServer server = player.server;
        UUID uuid = player.getUUID();
        LiveFeedClient.closeCall(LiveFeedClient.viewerBase(LiveFeedClient.Channel.LIVE),
                        uuid, name, minutes)
                .whenComplete((r, t) -> server.execute(() -> {
                    // A thrown error, a null reply and a non-ok status are all treated alike:
                    // logged at debug and dropped.
                    if (t != null || r == null || !r.ok()) {
                        LOGGER.debug("[DungeonTrain] Close call for {} not delivered (status {})", name,
                                r == null ? 0 : r.status());
                        return;
                    }
                    // Tell the client only when the relay reports it notified the stream.
                    ServerPlayer p = server.getPlayerList().getPlayer(uuid);
                    if (p != null && notified(r)) {
                        // 600 is passed to the client packet as is.
                        DungeonTrainNet.sendTo(p, new LiveCloseCallPacket(600));
                    }
                }));
    }

    /** Whether the relay's reply carries {@code notified: true}; absent or false counts as no. */
    private static boolean notified(LiveFeedClient.Result r) {
        // A missing body or a missing field counts as not notified.
        return r.body() != null && r.body().has("notified")
                && r.body().get("notified").getAsBoolean();
    }

    /** A tease is eligible while the player has not earned its advancement -
     *  {@link CloseCallRules#THE_CHALLENGE} additionally requires that no
     *  {@link AllAtOnceAdvancement} rule has been broken. */
    private static boolean eligible(ServerPlayer player, CloseCallRules.Target target) {
        AdvancementHolder holder = player.server.getAdvancements().get(target.id());
        // An unknown advancement id is treated as not eligible rather than an error.
        if (holder == null || player.getAdvancements().getOrStartProgress(holder).isDone()) {
            return false;
        }
        return target != CloseCallRules.THE_CHALLENGE
                || !AllAtOnceAdvancement.anyRuleBroken(player);
    }

    /** Reset the pace on respawn - except when returning from the End. */
    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Returning from the End is not a death, so the pace carries over.
        if (event.isEndConquered()) return;
        PACE.remove(event.getEntity().getUUID());
    }

    /** Drop the per-player pace when the player leaves the server. */
    @SubscribeEvent
    public static void onLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // The map is keyed by UUID, so without this removal it would keep one entry for every
        // player who ever joined.
        PACE.remove(event.getEntity().getUUID());
    }
}
