// Stand-in for FML's ModContainer.
package net.neoforged.fml;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    // No config file here: registering loads the spec with its defaults.
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { spec.load(); }
}
