/*
 * Sells a merchant's supply list for a configured stack of currency. buySupplyListWithResult
 * checks reach, then payment, then the NPC's name key, then the merchant lookup. It gives the
 * item, then takes payment. Each failed check returns its own result code.
 */
package com.mimelia.customnpcstradetable;

import com.mimelia.customnpcstradetable.item.SupplyListItem;
import com.mimelia.customnpcstradetable.trade.CustomNpcTradeData;
import com.mimelia.customnpcstradetable.trade.MerchantTradeList;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import noppes.npcs.entity.EntityNPCInterface;

public final class SupplyListPurchaseService {

    /**
     * True if the feature is off, the item is not a configured currency, or m_41613_ is below the
     * price; e.g. with price 64, a stack of 40 cannot pay.
     */
    public static boolean cannotOfferPurchase(ItemStack payment) {
        return !TradeTableConfig.ENABLE_DIRECT_SUPPLY_LIST_PURCHASE.get()
                || !TradeTableConfig.isCurrencyItem(payment)
                || payment.m_41613_() < TradeTableConfig.DIRECT_SUPPLY_LIST_PRICE.get();
    }

    public static SupplyListPurchaseResult buySupplyListWithResult(ServerPlayer player, EntityNPCInterface npc, InteractionHand hand) {
        // A padding of 0.0 means only the player's normal reach counts.
        if (!player.canReach(npc, 0.0)) {
            return SupplyListPurchaseResult.TOO_FAR;
        }

        ItemStack payment = player.m_21120_(hand);
        if (cannotOfferPurchase(payment)) {
            return SupplyListPurchaseResult.INVALID_PAYMENT;
        }

        // Merchants are looked up by the translation key of the NPC's name; an NPC with any other
        // kind of name content yields NO_MERCHANT.
        Optional<String> npcNameKey = npcNameKey(npc);
        if (npcNameKey.isEmpty()) {
            return SupplyListPurchaseResult.NO_MERCHANT;
        }

        Optional<MerchantTradeList> merchant = CustomNpcTradeData.findByNpcName(npcNameKey.get());
        // On a miss, the data is reloaded and the lookup retried once.
        if (merchant.isEmpty()) {
            CustomNpcTradeData.reload();
            merchant = CustomNpcTradeData.findByNpcName(npcNameKey.get());
        }
        if (merchant.isEmpty()) {
            return SupplyListPurchaseResult.NO_MERCHANT;
        }

        ItemStack supplyList = SupplyListItem.create(merchant.get());
        // When m_36054_ returns false, the stack is passed to m_36176_ instead.
        if (!player.m_150109_().m_36054_(supplyList)) {
            player.m_36176_(supplyList, false);
        }
        // Payment is taken after the item is handed over, and only when the f_35937_ flag is
        // false.
        if (!player.m_150110_().f_35937_) {
            payment.m_41774_(TradeTableConfig.DIRECT_SUPPLY_LIST_PRICE.get());
        }
        return SupplyListPurchaseResult.SUCCESS;
    }

    private static Optional<String> npcNameKey(EntityNPCInterface npc) {
        Component name = npc.m_7755_();
        if (name.m_214077_() instanceof TranslatableContents translatable) {
            return Optional.of(translatable.m_237508_());
        }
        return Optional.empty();
    }
}
