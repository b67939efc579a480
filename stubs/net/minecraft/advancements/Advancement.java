// Stand-in for Minecraft's Advancement.
package net.minecraft.advancements;

public record Advancement(java.util.Set<String> criteria) {}
