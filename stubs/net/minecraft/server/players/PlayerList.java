// Stand-in for Minecraft's PlayerList: the joined players.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    public ServerPlayer getPlayer(UUID id) {
        return players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null);
    }
    public List<ServerPlayer> getPlayers() { return players; }
    /**
     * No login event here; NeoForge posts PlayerLoggedInEvent when placing a player.
     */
    public void placeNewPlayer(ServerPlayer player) { players.add(player); }
    public void remove(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
    }
    // A respawn makes a new player; after a death it keeps only the attachments copied on death.
    public ServerPlayer respawn(ServerPlayer old, boolean endConquered) {
        ServerPlayer fresh = new ServerPlayer(old.server, old.server.overworld(), old.getGameProfile());
        fresh.copyAttachmentsFrom(old, !endConquered);
        players.set(players.indexOf(old), fresh);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh, endConquered));
        return fresh;
    }
}
