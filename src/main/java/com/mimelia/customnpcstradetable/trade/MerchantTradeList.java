/*
 * Holds one NPC's parsed offers and finds an offer either by the stack it produces or by its trade
 * slot.
 */
package com.mimelia.customnpcstradetable.trade;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public record MerchantTradeList(String id, String nameKey, List<TradeOffer> offers) {
    public Optional<TradeOffer> findOfferFor(ItemStack requested) {
        // An empty request never matches; otherwise the first offer in list order whose result
        // passes ItemStack.m_150942_ against the request is returned.
        if (requested.m_41619_()) {
            return Optional.empty();
        }
        return offers.stream()
            .filter(offer -> ItemStack.m_150942_(requested, offer.result()))
            .findFirst();
    }

    public Optional<TradeOffer> findOfferBySlot(int slot) {
        return offers.stream()
            .filter(offer -> offer.slot() == slot)
            .findFirst();
    }
}
