// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.*;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    private final RandomSource random;
    private final long lastActionTime = System.currentTimeMillis();
    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
        // Seeded from the world seed and profile id, so repeatable; Minecraft seeds an entity's
        // random unpredictably.
        random = RandomSource.create(server.getWorldData().worldGenOptions().seed() ^ profile.getId().hashCode());
    }
    public PlayerAdvancements getAdvancements() { return advancements; }
    public RandomSource getRandom() { return random; }
    public long getLastActionTime() { return lastActionTime; }
}
