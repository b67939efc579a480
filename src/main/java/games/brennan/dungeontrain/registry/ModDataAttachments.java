package games.brennan.dungeontrain.registry;

import games.brennan.dungeontrain.DungeonTrain;
import games.brennan.dungeontrain.player.PlayerRunState;

import java.util.List;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** Per-player data the mod keeps on the player, registered by the mod's start. */
public final class ModDataAttachments {

    /**
     * Every holder below is bound only after this register is added to the mod bus. Run state
     * defaults to EMPTY, sent keys default to an empty list, and the Eye time defaults to 0,
     * meaning never seen.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, DungeonTrain.MOD_ID);

    /** Where the current run started and how far along it the player has got. */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<PlayerRunState>> PLAYER_RUN_STATE =
            ATTACHMENT_TYPES.register("player_run_state",
                    () -> AttachmentType.builder(() -> PlayerRunState.EMPTY).build());

    /** Close-call keys already raised. Not copied on death: a new life may be teased again. */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<List<String>>> CLOSE_CALLS_SENT_THIS_LIFE =
            ATTACHMENT_TYPES.register("close_calls_sent_this_life",
                    () -> AttachmentType.<List<String>>builder(List::of).build());

    /** Overworld game time the player last saw a Live Eye (0 = never). Copied on death, so dying
     *  does not end the cooldown. */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Long>> LIVE_EYE_SEEN_AT =
            ATTACHMENT_TYPES.register("live_eye_seen_at",
                    () -> AttachmentType.builder(() -> 0L).copyOnDeath().build());

    private ModDataAttachments() {}
}
