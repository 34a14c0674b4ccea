/*
 * Mod entry point that sets up registries, networking, config, creative tabs, client-only setup
 * and game-bus listeners during construction.
 */
package com.mimelia.customnpcstradetable;

import com.mimelia.customnpcstradetable.client.ClientSetup;
import com.mimelia.customnpcstradetable.network.ModNetwork;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(CustomNpcsTradeTableMod.MODID)
public class CustomNpcsTradeTableMod {
    public static final String MODID = "customnpcs_trade_table";

    public CustomNpcsTradeTableMod(FMLJavaModLoadingContext context) {
        IEventBus modBus = context.getModEventBus();
        // The deferred registers must be attached to the mod bus here, before registry events
        // fire.
        ModRegistry.register(modBus);
        ModNetwork.register();
        context.registerConfig(ModConfig.Type.COMMON, TradeTableConfig.COMMON_SPEC);
        modBus.addListener(ModRegistry::addCreativeTabItems);
        // Runs only on the physical client, so client classes are never loaded on a dedicated
        // server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientSetup.init(modBus));
        // An instance is registered because CommonEvents uses non-static listener methods.
        MinecraftForge.EVENT_BUS.register(new CommonEvents());
    }
}
