// Stand-in for Edible Backpacks' BackpackContents.
package games.brennan.ediblebackpacks;

public record BackpackContents(net.neoforged.neoforge.items.ItemStackHandler items) {
    public BackpackContents() { this(new net.neoforged.neoforge.items.ItemStackHandler(27)); }
}
