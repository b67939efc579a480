// Stand-in for CompoundTag.
package net.minecraft.nbt;

public class CompoundTag {
    /**
     * Stores only booleans; Minecraft's holds any tag type.
     */
    private final java.util.HashMap<String, Boolean> tags = new java.util.HashMap<>();

    public void putBoolean(String key, boolean value) { tags.put(key, value); }
    public boolean getBoolean(String key) { return tags.getOrDefault(key, false); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public boolean isEmpty() { return tags.isEmpty(); }
    public CompoundTag copy() { var copy = new CompoundTag(); copy.tags.putAll(tags); return copy; }
}
