/*
 * Intercepts player interactions with NPC entities (EntityNPCInterface) when the held item passes
 * SupplyListPurchaseService, and asks for confirmation before buying a supply list. Both interact
 * events feed one handler. That handler cancels the event and, if no dialog is pending, queues a
 * task that opens a ConfirmScreen showing the configured price and the NPC's name. Only a
 * confirmed answer sends a BuySupplyListPacket. confirmationPending is the state shared by the
 * handler, the queued task and the dialog callbacks.
 */
package com.mimelia.customnpcstradetable.client;

import com.mimelia.customnpcstradetable.SupplyListPurchaseService;
import com.mimelia.customnpcstradetable.TradeTableConfig;
import com.mimelia.customnpcstradetable.network.BuySupplyListPacket;
import com.mimelia.customnpcstradetable.network.ModNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import noppes.npcs.entity.EntityNPCInterface;

public final class ClientEvents {

    /**
     * Stops dialogs from stacking. Both interact events can fire for one click, and repeated
     * clicks can arrive before the queued task runs. The flag is cleared when the dialog closes,
     * or when the task finds another screen already open.
     */
    private boolean confirmationPending;

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        handleNpcSupplyListPurchase(event, event.getTarget());
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
        handleNpcSupplyListPurchase(event, event.getTarget());
    }

    /**
     * Every early return below leaves the event uncancelled and opens nothing.
     */
    private void handleNpcSupplyListPurchase(PlayerInteractEvent event, Entity target) {
        if (!event.getEntity().m_9236_().m_5776_()) {
            return;
        }

        if (!(target instanceof EntityNPCInterface npc)) {
            return;
        }

        ItemStack payment = event.getItemStack();
        if (SupplyListPurchaseService.cannotOfferPurchase(payment)) {
            return;
        }

        // The event is cancelled even when a dialog is already pending, so repeated clicks are
        // still consumed, not only the first one.
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);

        if (!confirmationPending) {
            confirmationPending = true;
            // The NPC's id and the hand are captured here, at click time, and the packet sent
            // after confirmation carries these values.
            openConfirmScreen(npc.m_19879_(), npc.m_7755_(), event.getHand());
        }
    }

    private void openConfirmScreen(int npcId, Component npcName, InteractionHand hand) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Because the work is deferred through execute, the check below sees whatever screen is
        // current when the task runs.
        minecraft.execute(() -> {
            // Another screen is open, so the request is dropped; the flag must be cleared here or
            // no later click could open a dialog.
            if (minecraft.f_91080_ != null) {
                confirmationPending = false;
                return;
            }

            Component title = Component.m_237115_("screen.customnpcs_trade_table.confirm_supply_list.title");
            Component message = Component.m_237110_(
                    "screen.customnpcs_trade_table.confirm_supply_list.message",
                    TradeTableConfig.DIRECT_SUPPLY_LIST_PRICE.get(),
                    npcName);
            minecraft.m_91152_(new ConfirmScreen(
                    confirmed -> {
                        confirmationPending = false;
                        // The dialog is closed before anything is sent, and a declined answer only
                        // closes it.
                        minecraft.m_91152_(null);
                        if (confirmed) {
                            ModNetwork.CHANNEL.sendToServer(new BuySupplyListPacket(npcId, hand));
                        }
                    },
                    title,
                    message,
                    Component.m_237115_("screen.customnpcs_trade_table.confirm_supply_list.confirm"),
                    CommonComponents.f_130656_
            ) {
                @Override
                public void m_7861_() {
                    confirmationPending = false;
                }
            });
        });
    }
}
