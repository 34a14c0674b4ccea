/*
 * Carries a client's request to buy a supply list from a CustomNPCs NPC, given by entity id,
 * together with the hand in use. The server decodes it, looks the entity up in the sender's level,
 * runs the purchase through SupplyListPurchaseService and reports the outcome to that player as a
 * translated chat message.
 */
package com.mimelia.customnpcstradetable.network;

import com.mimelia.customnpcstradetable.SupplyListPurchaseResult;
import com.mimelia.customnpcstradetable.SupplyListPurchaseService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

import noppes.npcs.entity.EntityNPCInterface;

public record BuySupplyListPacket(int npcId, InteractionHand hand) {
    /**
     * Writes the entity id first and then the hand; decode must read them back in this same order
     * or the two fields misalign.
     */
    public static void encode(BuySupplyListPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.npcId);
        buffer.m_130068_(packet.hand);
    }

    public static BuySupplyListPacket decode(FriendlyByteBuf buffer) {
        return new BuySupplyListPacket(buffer.m_130242_(), buffer.m_130066_(InteractionHand.class));
    }

    /**
     * Registered with consumerMainThread, so the entity lookup and the purchase run on the server
     * thread; a packet with no sending player does nothing but is still marked handled.
     */
    public static void handle(BuySupplyListPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        ServerPlayer player = context.getSender();
        if (player != null) {
            Entity entity = player.m_9236_().m_6815_(packet.npcId);
            // An id that matches no entity, or matches an entity that is not a CustomNPCs NPC,
            // gets the missing_npc message and no purchase is attempted.
            if (entity instanceof EntityNPCInterface npc) {
                SupplyListPurchaseResult result = SupplyListPurchaseService.buySupplyListWithResult(player, npc, packet.hand);
                sendResultMessage(player, npc, result);
            } else {
                player.m_5661_(Component.m_237115_("message.customnpcs_trade_table.purchase_failed.missing_npc"), false);
            }
        }
        context.setPacketHandled(true);
    }

    /**
     * Turns each result into its own translation key; only the success message takes an argument,
     * the NPC's name.
     */
    private static void sendResultMessage(ServerPlayer player, EntityNPCInterface npc, SupplyListPurchaseResult result) {
        switch (result) {
            case SUCCESS ->
                    player.m_5661_(Component.m_237110_("message.customnpcs_trade_table.bought_supply_list", npc.m_7755_()), false);
            case TOO_FAR ->
                    player.m_5661_(Component.m_237115_("message.customnpcs_trade_table.purchase_failed.too_far"), false);
            case INVALID_PAYMENT ->
                    player.m_5661_(Component.m_237115_("message.customnpcs_trade_table.purchase_failed.invalid_payment"), false);
            case NO_MERCHANT ->
                    player.m_5661_(Component.m_237115_("message.customnpcs_trade_table.no_trades"), false);
        }
    }
}
