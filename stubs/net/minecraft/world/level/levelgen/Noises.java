// Stand-in for Minecraft's Noises.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public final class Noises {
    public static final ResourceKey<NormalNoise.NoiseParameters> SURFACE = ResourceKey.create(Registries.NOISE, ResourceLocation.withDefaultNamespace("surface"));
}
