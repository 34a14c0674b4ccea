// Stand-in of the host.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public final class CreativeModeTabs {
    public static final ResourceKey<Registry<CreativeModeTab>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("creative_mode_tab"));
    public static final ResourceKey<CreativeModeTab> f_256791_ = ResourceKey.m_135785_(REGISTRY, new ResourceLocation("functional_blocks"));
}
