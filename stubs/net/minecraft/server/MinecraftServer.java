// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.levelgen.synth.NormalNoise;
import net.minecraft.world.level.storage.WorldData;

public class MinecraftServer {
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final WorldData worldData;
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel overworld = new ServerLevel();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    // Filled from other threads (e.g. HTTP replies), run on the ticking thread.
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public MinecraftServer(long seed) {
        registryAccess.add(Registries.NOISE_SETTINGS);
        registryAccess.add(Registries.LEVEL_STEM);
        registryAccess.add(Registries.NOISE).register(Noises.SURFACE.location(), new NormalNoise.NoiseParameters(-6, 1.0));
        registryAccess.add(Registries.BIOME);
        worldData = new WorldData(new WorldOptions(seed));
    }
    public RegistryAccess registryAccess() { return registryAccess; }
    public WorldData getWorldData() { return worldData; }
    public PlayerList getPlayerList() { return playerList; }
    public ServerLevel overworld() { return overworld; }
    public ServerAdvancementManager getAdvancements() { return advancements; }
    /**
     * Always queued until the next tickServer, even on the ticking thread; Minecraft runs the task
     * at once when called from its own thread.
     */
    public void execute(Runnable task) { tasks.add(task); }
    public void tickServer() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        overworld.tick();
    }
}
