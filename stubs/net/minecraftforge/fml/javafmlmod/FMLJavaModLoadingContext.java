// Stand-in of the host.
package net.minecraftforge.fml.javafmlmod;

import java.util.*;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.*;

public class FMLJavaModLoadingContext {
    private final IEventBus modEventBus = new EventBus();
    public final Map<ModConfig.Type, IConfigSpec<?>> configs = new EnumMap<>(ModConfig.Type.class);

    public IEventBus getModEventBus() { return modEventBus; }
    /**
     * Only records the spec; Forge also loads the file into it.
     */
    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) { configs.put(type, spec); }
}
