/*
 * Blocks the normal right-click on a CustomNPCs NPC whenever the player's held stack could pay for
 * a direct supply-list purchase. At server start it also runs CustomNpcTradeData.reloadAndClean
 * once. Both entity-interact event variants go through one shared check.
 */
package com.mimelia.customnpcstradetable;

import com.mimelia.customnpcstradetable.trade.CustomNpcTradeData;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import noppes.npcs.entity.EntityNPCInterface;

public final class CommonEvents {

    /**
     * Runs once per server start, before players can interact, so the trade data is loaded before
     * any lookup.
     */
    @SubscribeEvent
    public void onServerStarted(ServerStartedEvent event) {
        CustomNpcTradeData.reloadAndClean();
    }

    /**
     * HIGHEST priority lets this listener cancel the event before normal-priority listeners see
     * it.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        handleNpcSupplyListPurchase(event, event.getTarget());
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
        handleNpcSupplyListPurchase(event, event.getTarget());
    }

    /**
     * Cancels with SUCCESS only when the target is a CustomNPCs NPC and the held stack passes the
     * purchase check; any other interaction is left untouched.
     */
    private void handleNpcSupplyListPurchase(PlayerInteractEvent event, Entity target) {
        if (!(target instanceof EntityNPCInterface npc)) return;

        ItemStack payment = event.getItemStack();
        if (SupplyListPurchaseService.cannotOfferPurchase(payment)) {
            return;
        }

        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);
    }
}
