package games.brennan.dungeontrain;

import games.brennan.dungeontrain.config.DungeonTrainCommonConfig;
import games.brennan.dungeontrain.net.DungeonTrainNet;
import games.brennan.dungeontrain.registry.ModDataAttachments;
import games.brennan.dungeontrain.registry.ModItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/** The mod's entry point, constructed by NeoForge with the mod's own event bus. */
@Mod(DungeonTrain.MOD_ID)
public final class DungeonTrain {

    /**
     * The namespace of every registry name, attachment, payload type and saved-data file this mod
     * creates.
     */
    public static final String MOD_ID = "dungeontrain";

    public DungeonTrain(IEventBus modBus, ModContainer container) {
        // The registers bind their holders when the mod bus fires registration, so these must run
        // here, before any holder's get().
        ModItems.ITEMS.register(modBus);
        ModDataAttachments.ATTACHMENT_TYPES.register(modBus);
        // COMMON config is loaded on both client and server, so the relay URL and layout are
        // readable on either side.
        container.registerConfig(ModConfig.Type.COMMON, DungeonTrainCommonConfig.SPEC);
        // Payload registration fires on the mod bus, so this listener must go on modBus.
        modBus.addListener(RegisterPayloadHandlersEvent.class, DungeonTrainNet::register);
    }
}
