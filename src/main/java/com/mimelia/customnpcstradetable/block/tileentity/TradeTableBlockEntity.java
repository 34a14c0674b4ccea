/*
 * Holds a trade table's three slots, the chosen NPC offer and a count of open menus, and carries
 * out trades against the merchant named by the supply list. Offers come from CustomNpcTradeData
 * when it knows the merchant, and otherwise from the offers received in the update tag, so a
 * client without merchant data can still show and select them. serverTick and the manual-trade
 * methods share the same cover-and-pay steps, but serverTick stops while any menu is open; callers
 * mark this with startManualTrading and stopManualTrading. Slot changes and selections mark the
 * entity changed and send a block update carrying the update tag.
 */
package com.mimelia.customnpcstradetable.block.tileentity;

import com.mimelia.customnpcstradetable.ModRegistry;
import com.mimelia.customnpcstradetable.TradeTableConfig;
import com.mimelia.customnpcstradetable.item.SupplyListItem;
import com.mimelia.customnpcstradetable.menu.TradeTableMenu;
import com.mimelia.customnpcstradetable.trade.CustomNpcTradeData;
import com.mimelia.customnpcstradetable.trade.MerchantTradeList;
import com.mimelia.customnpcstradetable.trade.TradeOffer;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Handler slot order: 0 supply list, 1 target, 2 payment. The chosen trade is kept as the NPC slot
 * number of the offer, -1 for none.
 */
public class TradeTableBlockEntity extends BlockEntity implements MenuProvider {
    private static final int SUPPLY_SLOT = 0;
    private static final int TARGET_SLOT = 1;
    private static final int PAYMENT_SLOT = 2;

    /**
     * Its insertItem follows isItemValid, while setStackInSlot, which serverTick uses for the
     * target slot, does not consult it.
     */
    private final ItemStackHandler items = new ItemStackHandler(3) {
        @Override
        public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
            // The target slot is filled only by the table itself.
            return switch (slot) {
                case SUPPLY_SLOT -> stack.m_150930_(ModRegistry.SUPPLY_LIST.get());
                // Validity follows the current selection: emeralds go in only while the chosen
                // offer costs emeralds, and a stack already in the slot stays if the selection
                // changes later.
                case PAYMENT_SLOT -> isSelectedTradeCost(stack);
                default -> false;
            };
        }

        @Override
        protected void onContentsChanged(int slot) {
            // This keeps saved data and clients in step after every slot change, including the
            // table's own trades and payments.
            markUpdated();
        }
    };
    // Hoppers and pipes insert where the slot rules allow, and extract from the target slot only.
    private final LazyOptional<IItemHandler> automationItems = LazyOptional.of(() -> new IItemHandler() {
        @Override
        public int getSlots() {
            return items.getSlots();
        }

        @Override
        @Nonnull
        public ItemStack getStackInSlot(int slot) {
            return items.getStackInSlot(slot);
        }

        @Override
        @Nonnull
        public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
            // Insertion goes through items, so the supply, payment and target rules above still
            // apply to automation.
            return items.insertItem(slot, stack, simulate);
        }

        @Override
        @Nonnull
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            // Other slots report empty, so automation cannot pull out the supply list or the
            // payment.
            return slot == TARGET_SLOT ? items.extractItem(slot, amount, simulate) : ItemStack.f_41583_;
        }

        @Override
        public int getSlotLimit(int slot) {
            return items.getSlotLimit(slot);
        }

        @Override
        public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
            return items.isItemValid(slot, stack);
        }
    });

    /**
     * This holds an NPC slot number, not a display index; -1, or a number with no matching offer,
     * leaves selectedOffer empty.
     */
    private int selectedTradeSlot = -1;
    /**
     * Counts the menus open on this table; it only feeds the open-menu checks and is not saved.
     */
    private int openMenus;
    // Offers sent with the update tag, for a client that has no merchant data.
    private List<TradeOffer> syncedOffers = List.of();

    public TradeTableBlockEntity(BlockPos pos, BlockState state) {
        super(ModRegistry.TRADE_TABLE_BLOCK_ENTITY.get(), pos, state);
    }

    /**
     * Runs every server tick but acts only when the level time is a multiple of
     * TRADE_INTERVAL_TICKS; with an interval of 5 that is one tick in five.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, TradeTableBlockEntity table) {
        // Automatic trading waits while a player trades by hand.
        if (table.openMenus > 0 || level.m_46467_() % TradeTableConfig.TRADE_INTERVAL_TICKS.get() != 0) return;
        // Nothing happens when no offer is selected or when the payment does not cover every cost.
        table.selectedOffer().filter(table::paymentCovers).ifPresent(offer -> {
            ItemStack target = table.items.getStackInSlot(TARGET_SLOT);
            ItemStack result = offer.result();
            if (target.m_41619_()) {
                // A copy is stored, so later growth of the target never changes the offer's own
                // result stack.
                table.items.setStackInSlot(TARGET_SLOT, result.m_41777_());
            } else if (ItemStack.m_150942_(target, result) && target.m_41613_() + result.m_41613_() <= target.m_41741_()) {
                // Example: 63 apples plus a 1-apple result fit in a 64 stack, but 64 plus 1 do
                // not, so that trade falls to the else branch.
                table.items.setStackInSlot(TARGET_SLOT, target.m_255036_(target.m_41613_() + result.m_41613_()));
            } else {
                // Leaving here skips pay, so a trade whose result has no room costs nothing.
                return;
            }
            // Payment is taken only after the result is stored.
            table.pay(offer);
        });
    }

    public IItemHandler inventory() {
        return items;
    }

    public List<TradeOffer> visibleOffers() {
        // The list is empty when there is no supply list or its merchant id is empty; its order is
        // the display order that selectDisplaySlot indexes.
        return merchant().map(MerchantTradeList::offers).orElse(List.of());
    }

    public void selectDisplaySlot(int displaySlot) {
        List<TradeOffer> offers = visibleOffers();
        // Maps a display index to the NPC slot of that offer; for Smith's offers, display 2 is
        // slot 2, while an index outside 0..size-1 clears the choice to -1.
        selectedTradeSlot = displaySlot >= 0 && displaySlot < offers.size() ? offers.get(displaySlot).slot() : -1;
        markUpdated();
    }

    public int selectedTradeSlot() {
        return selectedTradeSlot;
    }

    public void syncSelectedTradeSlot(int slot) {
        // Sets the slot without marking the entity changed or sending an update.
        selectedTradeSlot = slot;
    }

    public boolean isSelectedTradeCost(ItemStack stack) {
        // Returns false when no offer is selected, so the payment slot then accepts nothing.
        return selectedOffer().map(offer -> offer.costs().stream().anyMatch(cost -> ItemStack.m_150942_(cost, stack))).orElse(false);
    }

    public void startManualTrading() {
        openMenus++;
    }

    public void stopManualTrading() {
        // The clamp at zero keeps an unmatched stop from leaving a negative count that a later
        // start would only bring back to zero.
        openMenus = Math.max(0, openMenus - 1);
    }

    public boolean canManualTrade() {
        // Manual trading needs an open menu as well as a covering payment.
        return openMenus > 0 && selectedOffer().filter(this::paymentCovers).isPresent();
    }

    public ItemStack manualTradeResult() {
        // Returns a copy, so the caller can hand it out without touching the offer; it is empty
        // whenever canManualTrade is false.
        return canManualTrade() ? selectedOffer().orElseThrow().result().m_41777_() : ItemStack.f_41583_;
    }

    public void completeManualTrade() {
        // Takes the cost without checking paymentCovers; that check lives in canManualTrade.
        selectedOffer().ifPresent(this::pay);
    }

    public ItemStack displayedCostStack() {
        // Shows only the first cost, so an offer with two costs shows just one of them; it is
        // empty when nothing is selected.
        return selectedOffer().flatMap(offer -> offer.costs().stream().findFirst()).orElse(ItemStack.f_41583_);
    }

    public ItemStack displayedResultStack() {
        return selectedOffer().map(TradeOffer::result).orElse(ItemStack.f_41583_);
    }

    @Override
    @Nonnull
    public Component m_5446_() {
        return Component.m_237115_("container.customnpcs_trade_table.trade_table");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, @Nonnull Inventory playerInventory, @Nonnull Player player) {
        return new TradeTableMenu(containerId, playerInventory, this);
    }

    @Override
    @Nonnull
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> capability, @Nullable Direction side) {
        // Every side, including null, gets the same restricted wrapper.
        if (capability == ForgeCapabilities.ITEM_HANDLER) return automationItems.cast();
        return super.getCapability(capability, side);
    }

    @Override
    public void m_142466_(@Nonnull CompoundTag tag) {
        super.m_142466_(tag);
        items.deserializeNBT(tag.m_128469_("Items"));
        // A tag without a SelectedTradeSlot entry of the expected kind gives -1.
        selectedTradeSlot = tag.m_128425_("SelectedTradeSlot", 99) ? tag.m_128451_("SelectedTradeSlot") : -1;
        List<TradeOffer> offers = new ArrayList<>();
        // Each Offers entry becomes a TradeOffer with its NPC slot, both costs and its result, as
        // the update tag writes them; a saved tag has no Offers, so loading one empties
        // syncedOffers.
        for (Tag offerTag : tag.m_128437_("Offers", 10)) {
            CompoundTag offer = (CompoundTag) offerTag;
            offers.add(new TradeOffer(offer.m_128451_("Slot"), ItemStack.m_41712_(offer.m_128469_("CostOne")),
                    ItemStack.m_41712_(offer.m_128469_("CostTwo")), ItemStack.m_41712_(offer.m_128469_("Result"))));
        }
        // The new list replaces whatever list was held before.
        syncedOffers = List.copyOf(offers);
    }

    @Override
    protected void m_183515_(@Nonnull CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("Items", items.serializeNBT());
        // Offers are not saved; they come from the merchant data or from the next update tag.
        tag.m_128405_("SelectedTradeSlot", selectedTradeSlot);
    }

    @Override
    @Nonnull
    public CompoundTag m_5995_() {
        // Starting from the saved fields means the client also gets the slots and the chosen trade
        // slot.
        CompoundTag tag = m_187482_();
        ListTag offers = new ListTag();
        // On the server these are the merchant's current offers, so a client's fallback list has
        // the same order that selectDisplaySlot indexes.
        for (TradeOffer offer : visibleOffers()) {
            CompoundTag offerTag = new CompoundTag();
            offerTag.m_128405_("Slot", offer.slot());
            offerTag.m_128365_("CostOne", offer.costOne().m_41739_(new CompoundTag()));
            offerTag.m_128365_("CostTwo", offer.costTwo().m_41739_(new CompoundTag()));
            offerTag.m_128365_("Result", offer.result().m_41739_(new CompoundTag()));
            offers.add(offerTag);
        }
        tag.m_128365_("Offers", offers);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        // The packet carries the tag built by the update-tag method above.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    private Optional<MerchantTradeList> merchant() {
        String merchantId = SupplyListItem.merchantId(items.getStackInSlot(SUPPLY_SLOT));
        if (merchantId.isEmpty()) return Optional.empty();
        // When the merchant data does not know this merchant, as on a client, a list with an empty
        // name and the offers from the last update tag takes its place; on a server that list is
        // empty unless an update tag was loaded.
        return CustomNpcTradeData.getMerchant(merchantId).or(() -> Optional.of(new MerchantTradeList(merchantId, "", syncedOffers)));
    }

    private Optional<TradeOffer> selectedOffer() {
        // The lookup is by NPC slot, so the choice holds across changes to the display order as
        // long as that slot still has an offer.
        return merchant().flatMap(merchant -> merchant.findOfferBySlot(selectedTradeSlot));
    }

    /**
     * Every cost must be the same item and tags as the payment, and their counts together fit in
     * it. An offer with no cost is covered.
     */
    private boolean paymentCovers(TradeOffer offer) {
        ItemStack payment = items.getStackInSlot(PAYMENT_SLOT);
        // Example: offer slot 2 costs 3 emeralds; 7 emeralds cover it, 2 do not, and a stack of
        // dirt fails the item check whatever its count.
        return offer.costs().stream().allMatch(cost -> ItemStack.m_150942_(cost, payment)) && totalCost(offer) <= payment.m_41613_();
    }

    private void pay(TradeOffer offer) {
        // Removes the summed cost in one extraction, 3 emeralds for offer slot 2; the extraction
        // also fires onContentsChanged.
        items.extractItem(PAYMENT_SLOT, totalCost(offer), false);
    }

    private static int totalCost(TradeOffer offer) {
        // Adds the counts of all costs together; an offer with no costs totals 0.
        return offer.costs().stream().mapToInt(ItemStack::m_41613_).sum();
    }

    private void markUpdated() {
        m_6596_();
        // Skipped while the entity has no level, as right after construction.
        if (f_58857_ != null) f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
    }
}
