// Stand-in for Minecraft's AdvancementProgress.
package net.minecraft.advancements;

import java.util.*;

public final class AdvancementProgress {
    private final Set<String> criteria, granted = new HashSet<>();
    public AdvancementProgress(Set<String> criteria) { this.criteria = criteria; }
    /**
     * Empty criteria count as done here; Minecraft reports not done.
     */
    public boolean isDone() { return granted.containsAll(criteria); }
    public boolean grant(String criterion) { return criteria.contains(criterion) && granted.add(criterion); }
}
