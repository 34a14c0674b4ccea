/*
 * Menu for a trade table that pairs the table's four slots with the player's 36 inventory slots.
 * The constructor calls startManualTrading on the block entity and removal calls
 * stopManualTrading, so each menu instance brackets one trading session. The selected trade slot
 * is sent from the block entity to the client through a DataSlot that is refreshed on each
 * broadcast. Display-slot choices travel back the other way as button clicks. The result slot
 * holds nothing of its own: it mirrors the block entity's current trade result and completes the
 * trade when taken.
 */
package com.mimelia.customnpcstradetable.menu;

import com.mimelia.customnpcstradetable.ModRegistry;
import com.mimelia.customnpcstradetable.block.tileentity.TradeTableBlockEntity;

import java.util.Objects;

import javax.annotation.Nonnull;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

public class TradeTableMenu extends AbstractContainerMenu {
    /**
     * Menu slots 0 to 3 belong to the table and player slots follow at 4 to 39. These constants
     * depend on the slot order in addTableSlots.
     */
    private static final int MENU_TABLE_SLOTS = 4;
    private static final int MENU_SUPPLY_SLOT = 0;
    private static final int MENU_PAYMENT_SLOT = 2;
    /**
     * Id of the one tracked data value, checked in the data handler below.
     */
    private static final int DATA_SELECTED_TRADE_SLOT = 0;

    private final TradeTableBlockEntity blockEntity;
    private final ContainerLevelAccess access;
    private final DataSlot selectedTradeSlotData;

    /**
     * The buffer must carry the table's position, which is then looked up in the player's own
     * level.
     */
    public TradeTableMenu(int containerId, Inventory playerInventory, FriendlyByteBuf data) {
        this(containerId, playerInventory, blockEntity(playerInventory, data));
    }

    public TradeTableMenu(int containerId, Inventory playerInventory, TradeTableBlockEntity blockEntity) {
        super(ModRegistry.TRADE_TABLE_MENU.get(), containerId);
        this.blockEntity = blockEntity;
        this.access = createAccess(blockEntity);
        this.selectedTradeSlotData = DataSlot.m_39401_();
        // This must be balanced by stopManualTrading when the menu is removed.
        blockEntity.startManualTrading();
        addTableSlots(blockEntity.inventory());
        addPlayerInventory(playerInventory);
        m_38895_(selectedTradeSlotData);
    }

    public TradeTableBlockEntity blockEntity() {
        return blockEntity;
    }

    @Override
    public void m_38946_() {
        // The value is copied in before super broadcasts, so what gets sent on this tick is the
        // block entity's current selection.
        this.selectedTradeSlotData.m_6422_(blockEntity.selectedTradeSlot());
        super.m_38946_();
    }

    @Override
    public void m_7511_(int id, int data) {
        super.m_7511_(id, data);
        // Each received value for the selected-trade id is passed on to this side's block entity.
        if (id == DATA_SELECTED_TRADE_SLOT) blockEntity.syncSelectedTradeSlot(data);
    }

    @Override
    public boolean m_6875_(@Nonnull Player player) {
        // Uses the table's level and position to close the menu once the block is gone or the
        // player is out of range.
        return m_38889_(access, player, ModRegistry.TRADE_TABLE_BLOCK.get());
    }

    @Override
    public void m_6877_(@Nonnull Player player) {
        super.m_6877_(player);
        // Ends the trading session started in the constructor.
        blockEntity.stopManualTrading();
    }

    @Override
    @Nonnull
    public ItemStack m_7648_(@Nonnull Player player, int index) {
        ItemStack result = ItemStack.f_41583_;
        Slot slot = f_38839_.get(index);
        // For an empty slot nothing moves, and returning EMPTY stops further shift-click handling.
        if (!slot.m_6657_()) return result;

        ItemStack stack = slot.m_7993_();
        // The copy is taken before moving because merging shrinks the stack in place; the caller
        // gets what the slot held beforehand.
        result = stack.m_41777_();
        // Table slots move into the player range 4 to 39, filling from the end first, so the
        // hotbar is tried before the main grid.
        if (index < MENU_TABLE_SLOTS) {
            if (!m_38903_(stack, MENU_TABLE_SLOTS, f_38839_.size(), true)) return ItemStack.f_41583_;
        } else if (stack.m_150930_(ModRegistry.SUPPLY_LIST.get())) {
            if (!m_38903_(stack, MENU_SUPPLY_SLOT, MENU_SUPPLY_SLOT + 1, false)) return ItemStack.f_41583_;
        } else if (!m_38903_(stack, MENU_PAYMENT_SLOT, MENU_PAYMENT_SLOT + 1, false)) {
            return ItemStack.f_41583_;
        }
        // A fully moved stack empties the slot. Otherwise the slot is marked changed so the
        // remainder gets synced.
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        // As in vanilla menus, the slot hears of the take, so the result slot's trade is paid.
        slot.m_142406_(player, stack);
        // Vanilla repeats a quick-move while the returned stack still matches the slot's item. As
        // a result, one shift-click on the result slot can complete several trades in a row.
        return result;
    }

    @Override
    public boolean m_6366_(@Nonnull Player player, int id) {
        // Button ids 100..117 select a display slot
        if (id >= 100 && id < 118) {
            // For example, id 107 selects display slot 7. Any id outside 100 to 117 is refused.
            blockEntity.selectDisplaySlot(id - 100);
            return true;
        }
        return false;
    }

    private void addTableSlots(IItemHandler handler) {
        // Slots are added in item-handler order so that menu indices 0 to 3 line up with the
        // constants above.
        m_38897_(new SupplyListSlot(handler, 0, 136, 37));
        // The target slot sits off-screen at -1000,-1000 and refuses both placing and taking, so
        // it is synced but never handled by hand.
        m_38897_(new TargetSlot(handler, 1, -1000, -1000));
        m_38897_(new PaymentSlot(handler, blockEntity, 2, 162, 37));
        // Backed by a throwaway one-slot container, since the slot's real contents come from the
        // block entity.
        m_38897_(new TradeResultSlot(blockEntity, 220, 37));
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // The main grid uses player indices 9 to 35. For example, row 1, column 2 is index
                // 20, drawn at 144,102.
                m_38897_(new Slot(playerInventory, column + row * 9 + 9, 108 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            // Hotbar indices 0 to 8 sit in a single row below the main grid.
            m_38897_(new Slot(playerInventory, column, 108 + column * 18, 142));
        }
    }

    private static TradeTableBlockEntity blockEntity(Inventory playerInventory, FriendlyByteBuf data) {
        // Reads the block position that the opening side wrote into the buffer.
        BlockEntity blockEntity = playerInventory.f_35978_.m_9236_().m_7702_(data.m_130135_());
        if (blockEntity instanceof TradeTableBlockEntity tradeTable) return tradeTable;
        // Throws here instead of building a menu that has no table behind it.
        throw new IllegalStateException("Trade table block entity is missing");
    }

    private static ContainerLevelAccess createAccess(TradeTableBlockEntity blockEntity) {
        // The block entity's level must already be set, or this call throws.
        return ContainerLevelAccess.m_39289_(Objects.requireNonNull(blockEntity.m_58904_(), "Trade table block entity level is missing"), blockEntity.m_58899_());
    }

    private static final class SupplyListSlot extends SlotItemHandler {
        private SupplyListSlot(@Nonnull IItemHandler itemHandler, int index, int xPosition, int yPosition) {
            super(itemHandler, index, xPosition, yPosition);
        }

        @Override
        public boolean m_5857_(@Nonnull ItemStack stack) {
            return stack.m_150930_(ModRegistry.SUPPLY_LIST.get());
        }

        @Override
        public int m_6641_() {
            // Holds at most one list.
            return 1;
        }
    }

    /**
     * The player can neither place items into this slot nor take them out.
     */
    private static final class TargetSlot extends SlotItemHandler {
        private TargetSlot(@Nonnull IItemHandler itemHandler, int index, int xPosition, int yPosition) {
            super(itemHandler, index, xPosition, yPosition);
        }

        @Override
        public boolean m_5857_(@Nonnull ItemStack stack) {
            return false;
        }

        @Override
        public boolean m_8010_(@Nonnull Player player) {
            return false;
        }
    }

    private static final class PaymentSlot extends SlotItemHandler {
        private final TradeTableBlockEntity blockEntity;

        private PaymentSlot(@Nonnull IItemHandler itemHandler, TradeTableBlockEntity blockEntity, int index, int xPosition, int yPosition) {
            super(itemHandler, index, xPosition, yPosition);
            this.blockEntity = blockEntity;
        }

        @Override
        public boolean m_5857_(@Nonnull ItemStack stack) {
            // Only stacks matching the selected trade's cost fit here, which also limits
            // shift-click moves into this slot.
            return blockEntity.isSelectedTradeCost(stack);
        }
    }

    private static final class TradeResultSlot extends Slot {
        private final TradeTableBlockEntity blockEntity;

        private TradeResultSlot(TradeTableBlockEntity blockEntity, int xPosition, int yPosition) {
            super(new SimpleContainer(1), 0, xPosition, yPosition);
            this.blockEntity = blockEntity;
        }

        @Override
        public boolean m_5857_(@Nonnull ItemStack stack) {
            return false;
        }

        @Override
        public boolean m_8010_(@Nonnull Player player) {
            // Taking is allowed only while the block entity reports that a manual trade can be
            // made.
            return blockEntity.canManualTrade();
        }

        @Override
        @Nonnull
        public ItemStack m_7993_() {
            // Read fresh on every call, so the slot always mirrors the block entity's current
            // trade.
            return blockEntity.manualTradeResult();
        }

        @Override
        public boolean m_6657_() {
            return !m_7993_().m_41619_();
        }

        @Override
        @Nonnull
        public ItemStack m_6201_(int amount) {
            ItemStack result = m_7993_();
            // Returns a copy of up to amount items and changes nothing; for example, a result of 4
            // with an amount of 64 gives 4. The actual exchange happens in onTake.
            return result.m_41619_() ? ItemStack.f_41583_ : result.m_255036_(Math.min(amount, result.m_41613_()));
        }

        @Override
        public void m_142406_(@Nonnull Player player, @Nonnull ItemStack stack) {
            // The trade is completed before the usual take handling runs.
            blockEntity.completeManualTrade();
            super.m_142406_(player, stack);
        }
    }

}
