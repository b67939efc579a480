// Stand-in for Minecraft's WorldData.
package net.minecraft.world.level.storage;

public record WorldData(net.minecraft.world.level.levelgen.WorldOptions worldGenOptions) {}
