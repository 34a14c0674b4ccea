/*
 * Wires up the client side. init registers clientSetup on the mod bus and a ClientEvents instance
 * on the Forge event bus. clientSetup binds TradeTableScreen to the trade table menu type and
 * TradeTableBlockEntityRenderer to the block entity type.
 */
package com.mimelia.customnpcstradetable.client;

import com.mimelia.customnpcstradetable.ModRegistry;
import com.mimelia.customnpcstradetable.client.renderer.TradeTableBlockEntityRenderer;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public final class ClientSetup {

    public static void init(IEventBus modBus) {
        modBus.addListener(ClientSetup::clientSetup);
        MinecraftForge.EVENT_BUS.register(new ClientEvents());
    }

    private static void clientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers both registrations to the main thread after the setup event's
        // parallel phase.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(
                    ModRegistry.TRADE_TABLE_MENU.get(),
                    (menu, playerInventory, title) -> new TradeTableScreen(menu, playerInventory, title)
            );
            BlockEntityRenderers.m_173590_(ModRegistry.TRADE_TABLE_BLOCK_ENTITY.get(), TradeTableBlockEntityRenderer::new);
        });
    }
}
