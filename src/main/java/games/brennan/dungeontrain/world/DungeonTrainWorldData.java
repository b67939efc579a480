package games.brennan.dungeontrain.world;

import games.brennan.dungeontrain.DungeonTrain;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/** Per-world state saved with the world: whether this world starts with the train. */
public final class DungeonTrainWorldData extends SavedData {

    private static final String STARTS_WITH_TRAIN = "startsWithTrain";
    private static final SavedData.Factory<DungeonTrainWorldData> FACTORY =
            new SavedData.Factory<>(DungeonTrainWorldData::new, DungeonTrainWorldData::load);

    private boolean startsWithTrain;

    /**
     * A fresh world's data starts with startsWithTrain false.
     */
    private DungeonTrainWorldData() {
    }

    /** The data of the world that {@code level} belongs to; callers pass the overworld. */
    public static DungeonTrainWorldData get(ServerLevel level) {
        // A single data file named by the mod id; when absent it is created fresh rather than
        // loaded.
        return level.getDataStorage().computeIfAbsent(FACTORY, DungeonTrain.MOD_ID);
    }

    private static DungeonTrainWorldData load(CompoundTag tag) {
        DungeonTrainWorldData data = new DungeonTrainWorldData();
        // An absent key reads false: worlds saved before the flag existed did not start with it.
        data.startsWithTrain = tag.getBoolean(STARTS_WITH_TRAIN);
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        // False is written as well, so a saved world always has the key.
        tag.putBoolean(STARTS_WITH_TRAIN, startsWithTrain);
        return tag;
    }

    public boolean startsWithTrain() {
        return startsWithTrain;
    }

    /** Set once by world creation; marks the data dirty so the next save writes it. */
    public void setStartsWithTrain(boolean value) {
        startsWithTrain = value;
        // Without setDirty the change would stay in memory and never be written at the next save.
        setDirty();
    }
}
