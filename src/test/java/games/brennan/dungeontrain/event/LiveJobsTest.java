/*
 * Drives the close-call and Live Eye loot jobs on TestHost's shared server. One test feeds real
 * progress reports through onProgress and checks where each player's close call lands: a client
 * packet and the relay's live feed, an unclaimed headpiece in the inventory, or nowhere. The other
 * tests call route, CloseCallRules.find, decide, onCooldown and resolveContainer directly with
 * fixed inputs.
 */
package games.brennan.dungeontrain.event;

import static games.brennan.dungeontrain.TestHost.*;
import static games.brennan.dungeontrain.event.LiveCloseCallEvents.*;
import static games.brennan.dungeontrain.event.LiveEyeLootResolver.*;
import static games.brennan.dungeontrain.event.LiveEyeLootResolver.Outcome.*;
import static games.brennan.dungeontrain.registry.ModDataAttachments.*;
import static org.junit.jupiter.api.Assertions.*;

import games.brennan.dungeontrain.advancement.*;
import games.brennan.dungeontrain.advancement.CloseCallPace.Sample;
import games.brennan.dungeontrain.advancement.CloseCallRules.Stage;
import games.brennan.dungeontrain.item.LiveHeadpiecePendingTag;
import games.brennan.dungeontrain.net.LiveCloseCallPacket;
import games.brennan.dungeontrain.player.*;
import games.brennan.dungeontrain.registry.ModItems;
import games.brennan.ediblebackpacks.registry.ModAttachments;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class LiveJobsTest {

    static final String CLOSE_1K = "dungeontrain:travel_1k@close";

    // Two reports a sample interval apart, 5 m on: 1 km is seconds away, 5 km beyond ten minutes.
    @Test
    void closeCallGoesToTheStreamOrTheTrain() throws InterruptedException {
        // Before the reports, sent already has the 1 km close-call key in its this-life list,
        // earned already holds the travel_1k advancement, and broke has broken the all-at-once
        // rule.
        ServerPlayer live = join("Live"), viewer = join("Viewer"), quiet = join("Quiet"),
                sent = join("Sent"), earned = join("Earned"), broke = join("Broke"), left = join("Left");
        ServerPlayer[] back = {join("Died"), join("FromEnd")}; // respawned between the reports
        sent.setData(CLOSE_CALLS_SENT_THIS_LIFE.get(), List.of(CLOSE_1K));
        earned.getAdvancements().award(live.server.getAdvancements().get(ResourceLocation.parse("dungeontrain:travel_1k")), "reached");
        AllAtOnceAdvancement.breakRule(broke); // near THE_CHALLENGE, past every milestone
        for (int x : new int[] {990, 995}) {
            Thread.sleep(CloseCallPace.SAMPLE_INTERVAL_MS + 50);
            // live counts as live only while viewer, sent, earned and broke report, so they see
            // someone else streaming; quiet, left and both back players then report with nobody
            // live.
            ServerLiveStatus.setLive(live.getUUID(), true);
            Stream.of(viewer, sent, earned).forEach(p -> at(p, x));
            at(broke, x + 19_000);
            ServerLiveStatus.setLive(live.getUUID(), false);
            Stream.of(quiet, left, back[0], back[1]).forEach(p -> at(p, x));
            // Only after the first report do these run: left logs out and back in, back[0]
            // respawns as after a death, and back[1] respawns with the flag set as on leaving the
            // End, so their second report follows these events.
            if (x > 990) continue;
            left.server.getPlayerList().remove(left); // logging out drops the pace
            left.server.getPlayerList().placeNewPlayer(left);
            for (int i = 0; i < 2; i++) back[i] = left.server.getPlayerList().respawn(back[i], i == 1);
        }
        // Only viewer's close call reaches the stream: it gets the packet and is the single feed
        // entry, with minutes 1; sent, earned and broke add nothing to the feed though they
        // reported while live was live.
        assertTrue(tickUntil(() -> viewer.connection.received().contains(new LiveCloseCallPacket(600))));
        assertEquals(List.of(viewer.getUUID() + "/1"),
                relay().feed("live").stream().map(j -> j.get("uuid").getAsString() + "/" + j.get("minutes")).toList());
        // quiet reported with nobody live, so its close call takes the train route and leaves an
        // unclaimed headpiece in slot 0.
        assertTrue(LiveHeadpiecePendingTag.isUnclaimed(quiet.getInventory().getItem(0)));
        // The this-life lists afterwards: sent keeps its earlier key, earned and broke gain none,
        // left and the death respawn record nothing, and the End-return player ends up holding the
        // 1 km key.
        assertEquals(List.of(List.of(CLOSE_1K), List.of(), List.of(), List.of(), List.of(), List.of(CLOSE_1K)),
                Stream.of(sent, earned, broke, left, back[0], back[1])
                .map(p -> p.getData(CLOSE_CALLS_SENT_THIS_LIFE.get())).toList());
    }

    // 10 m/s from 10 m: 1 km is 99 s away (CLOSE), 5 km 499 s (SOON), 10 km beyond ten minutes.
    @Test
    void routeAndFindStages() {
        // With the first flag set the result is null even when the second flag is set too; the
        // second flag alone gives STREAMER, the third alone TRAIN, and none set gives null.
        assertNull(route(true, true, false));
        assertEquals(Route.STREAMER, route(false, true, false));
        assertEquals(Route.TRAIN, route(false, false, true));
        assertNull(route(false, false, false)); // only this player is live

        // Samples at 0 ms and 1,000 ms, at 0 m and 10 m, make the pace; an ETA of 99 s comes out
        // of minutes() as 2.
        Sample reading = new Sample(1_000, 10, 10);
        CloseCallPace pace = CloseCallPace.EMPTY.with(new Sample(0, 0, 0)).with(reading);
        CloseCallRules.Found found = CloseCallRules.find(pace, reading, t -> true, Set.of());
        assertEquals(Stage.CLOSE, found.stage());
        assertEquals(List.of(CLOSE_1K), found.keys());
        assertEquals(2, CloseCallRules.minutes(found.etaMs()));
        // Once the 1 km close-call key counts as sent, find moves on to the next milestone, at the
        // SOON stage.
        found = CloseCallRules.find(pace, reading, t -> true, Set.of(CLOSE_1K));
        assertEquals(Stage.SOON, found.stage());
        assertEquals(List.of("dungeontrain:travel_5k@soon"), found.keys());
        // A predicate that rejects every milestone leaves nothing found.
        assertFalse(CloseCallRules.find(pace, reading, t -> false, Set.of()).any());
    }

    /**
     * Replaces the run state with a fresh one reached to x, rather than building on the last, and
     * then reports the same x.
     */
    static void at(ServerPlayer player, double x) {
        player.setData(PLAYER_RUN_STATE.get(), PlayerRunState.EMPTY.reach(x));
        onProgress(player, x);
    }

    /**
     * A game time of 0 would read as never seen, so one tick runs before any cooldown stamp is
     * taken.
     */
    @Test
    void resolveContainerGivesEyeThenTv() {
        server().tickServer(); // a seen-at stamp of game time 0 means never seen
        SimpleContainer chest = new SimpleContainer(2);
        for (int i = 0; i < 2; i++) {
            chest.setItem(i, new ItemStack(ModItems.LIVE_HEADPIECE.get()));
            LiveHeadpiecePendingTag.markPending(chest.getItem(i));
        }
        // The Looter holds no headpiece, so the first pending slot becomes an unclaimed Eye; its
        // cooldown then turns the second slot empty.
        assertTrue(resolveContainer(join("Looter"), chest));
        assertTrue(LiveHeadpiecePendingTag.isUnclaimed(chest.getItem(0)));
        assertTrue(chest.getItem(1).isEmpty(), "the first Eye's cooldown makes the second a TV");

        ServerPlayer holder = join("Holder");
        // A headpiece in the backpack counts as holding one, so the unclaimed Eye in the found
        // container becomes an empty slot.
        holder.getData(ModAttachments.BACKPACK).items().setStackInSlot(0, new ItemStack(ModItems.LIVE_HEADPIECE.get()));
        SimpleContainer found = new SimpleContainer(1);
        found.setItem(0, unclaimedEye());
        assertTrue(resolveContainer(holder, found));
        assertTrue(found.getItem(0).isEmpty());
    }

    /**
     * Across the seven cases, the fifth flag bans, a cleared first flag forbids looting, the
     * second flag means holding one, the third is the cooldown and the fourth means someone is
     * live. The roll matters only with the fourth flag set: a roll equal to LIVE_KEEP_CHANCE loses
     * and 0.09 wins, so a keep needs a roll strictly below a chance that is above 0.09.
     */
    @Test
    void decideOrderAndCooldownEdges() {
        // banned; may not loot; holds one; cooldown; live roll lost, won; nobody live
        assertEquals(List.of(TV, TV, TV, TV, TV, LIVE_EYE, LIVE_EYE), List.of(
                decide(true, false, false, false, true, 0f), decide(false, false, false, false, false, 0f),
                decide(true, true, false, false, false, 0f), decide(true, false, true, false, false, 0f),
                decide(true, false, false, true, false, LIVE_KEEP_CHANCE),
                decide(true, false, false, true, false, 0.09f), decide(true, false, false, false, false, 0.99f)));
        // onCooldown(stamp, now) holds from the stamp up to COOLDOWN_TICKS - 1 ticks later. A
        // stamp of 0, a now earlier than the stamp, or a now exactly COOLDOWN_TICKS later is off
        // cooldown.
        assertTrue(onCooldown(100, 100) && onCooldown(100, 100 + COOLDOWN_TICKS - 1));
        assertFalse(onCooldown(0, 5) || onCooldown(100, 99) || onCooldown(100, 100 + COOLDOWN_TICKS));
    }
}
