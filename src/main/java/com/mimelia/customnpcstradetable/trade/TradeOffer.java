/*
 * Describes one trade: up to two cost stacks and a result, tied to the NPC trade slot it came
 * from.
 */
package com.mimelia.customnpcstradetable.trade;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record TradeOffer(int slot, ItemStack costOne, ItemStack costTwo, ItemStack result) {
    /**
     * Returns only the non-empty costs, costOne before costTwo, each passed through m_41777_; with
     * both empty the list is empty.
     */
    public List<ItemStack> costs() {
        if (costOne.m_41619_() && costTwo.m_41619_()) {
            return List.of();
        }
        if (costOne.m_41619_()) {
            return List.of(costTwo.m_41777_());
        }
        if (costTwo.m_41619_()) {
            return List.of(costOne.m_41777_());
        }
        return List.of(costOne.m_41777_(), costTwo.m_41777_());
    }
}
