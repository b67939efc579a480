// Stand-in for Minecraft's PlayerList: the joined players.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    public ServerPlayer getPlayer(UUID id) {
        return players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null);
    }
    public List<ServerPlayer> getPlayers() { return players; }
    public void placeNewPlayer(ServerPlayer player) { players.add(player); }
}
