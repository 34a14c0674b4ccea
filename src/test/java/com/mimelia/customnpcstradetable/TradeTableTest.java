/*
 * Drives trade tables through placement, the menu and screen, automatic ticking, automation
 * access, rendering and saving. The table helper places a table along the player's look direction,
 * binds it to Smith's merchant with a supply list, selects a display slot and pays emeralds in.
 * Each test thus starts from a known slot state, which slots reads back as supply, target and
 * payment counts. Tests open the menu with a block right-click and close it through the client
 * screen, which matters because automatic trading waits while a menu is open.
 */
package com.mimelia.customnpcstradetable;

import static org.junit.jupiter.api.Assertions.*;

import com.mimelia.customnpcstradetable.block.TradeTableBlock;
import com.mimelia.customnpcstradetable.block.tileentity.TradeTableBlockEntity;
import com.mimelia.customnpcstradetable.client.TradeTableScreen;
import com.mimelia.customnpcstradetable.item.SupplyListItem;
import com.mimelia.customnpcstradetable.menu.TradeTableMenu;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class TradeTableTest extends GameTest {
    /**
     * Counts the tables placed so far; positions repeat every six tables.
     */
    private static int placed;

    /** A table placed looking along yRot, bound to Smith, with an offer chosen and emeralds paid in. */
    private static TradeTableBlockEntity table(float yRot, int displaySlot, int emeralds) {
        // x runs 1..6 at y 0 and z 0, so the seventh table reuses the first table's spot.
        BlockPos pos = new BlockPos(placed++ % 6 + 1, 0, 0);
        give(new ItemStack(ModRegistry.TRADE_TABLE.get()));
        GAME.placeHeldBlock(pos, yRot);
        TradeTableBlockEntity table = (TradeTableBlockEntity) GAME.level.m_7702_(pos);
        // Smith's clone file id binds the list to the merchant with nine apple offers.
        table.inventory().insertItem(0, SupplyListItem.create("smith.json", "Smith"), false);
        table.selectDisplaySlot(displaySlot);
        // This goes through the payment slot's rules, so the emeralds stay out unless the selected
        // offer costs emeralds.
        table.inventory().insertItem(2, stack("minecraft:emerald", emeralds), false);
        return table;
    }

    private static TradeTableMenu open(TradeTableBlockEntity table) {
        GAME.rightClickBlock(table.m_58899_());
        // Returns the server-side menu that the right-click opened.
        return (TradeTableMenu) GAME.player.f_36096_;
    }

    private static void close() {
        Minecraft.m_91087_().f_91080_.m_7379_();
    }

    private static void click(int slot, ClickType type) {
        GAME.player.f_36096_.m_150399_(slot, 0, type, GAME.player);
    }

    private static String slots(TradeTableBlockEntity table) {
        // Gives the counts in table slot order supply, target, payment, for example "[1, 0, 7]".
        return List.of(0, 1, 2).stream().map(slot -> table.inventory().getStackInSlot(slot).m_41613_()).toList().toString();
    }

    @Test
    void bothItemsGoIntoTheTwoTabsOnly() {
        // Every other creative tab must hold neither item.
        GAME.creativeTabs.forEach((tab, items) -> assertEquals(
                tab.equals("functional_blocks") || tab.equals("customnpcs:cnpcs") ? List.of(ModRegistry.TRADE_TABLE.get(), ModRegistry.SUPPLY_LIST.get()) : List.of(),
                items.stream().map(ItemStack::m_41720_).toList(), tab));
    }

    @Test
    void placedTableFacesThePlayerAndOpensOnBothSides() {
        // yRot 180 looks north, so the table faces south; yRot 270 looks east, giving west.
        TradeTableBlockEntity table = table(180, -1, 0);
        assertEquals(Direction.SOUTH, table.m_58900_().m_61143_(TradeTableBlock.FACING));
        assertEquals(Direction.WEST, table(270, -1, 0).m_58900_().m_61143_(TradeTableBlock.FACING));
        assertEquals(table, open(table).blockEntity());
        // The client screen's menu finds the same entity through the block position the server
        // sent.
        assertEquals(table, ((TradeTableScreen) Minecraft.m_91087_().f_91080_).m_6262_().blockEntity());
        close();
    }

    @Test
    void screenScrollsAndChoosesOffers() {
        TradeTableBlockEntity table = table(0, -1, 0);
        TradeTableMenu menu = open(table);
        TradeTableScreen screen = (TradeTableScreen) Minecraft.m_91087_().f_91080_;
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        // Rows start at (107, 70), 20 px apart; the scroll bar runs at x 196..202, y 70..209.
        screen.m_6050_(110, 75, -2);
        // After the -2 scroll, the first visible row holds offer slot 2, so the click there
        // selects it.
        screen.m_6375_(110, 75, 0);
        assertEquals(2, table.selectedTradeSlot());
        screen.m_6050_(110, 75, -10);
        // The -10 scroll stops at the last position: nine offers in seven rows leave a top offset
        // of 2, and y 195 is row 6, so the click selects slot 8.
        screen.m_6375_(110, 195, 0);
        assertEquals(8, table.selectedTradeSlot());
        screen.m_6375_(199, 75, 0);
        // Dragging the scroll bar 100 px up returns it to the top, so the first row is slot 0
        // again.
        screen.m_7979_(199, 70, 0, 0, -100);
        screen.m_6375_(110, 75, 0);
        assertEquals(0, table.selectedTradeSlot());
        // At (180, 80) the mouse is over the first row, and the tooltip names the apple.
        screen.m_88315_(graphics, 180, 80, 0);
        assertEquals(List.of("item.minecraft.apple"), graphics.tooltip);
        // Both button ids are rejected.
        assertFalse(menu.m_6366_(GAME.player, 99) || menu.m_6366_(GAME.player, 118));
        close();
    }

    @Test
    void playerPaysForTheResultAndShiftClicksMoveStacks() {
        TradeTableBlockEntity table = table(0, 1, 0);
        TradeTableMenu menu = open(table);
        // The carried 5 dirt is refused by payment slot 2 and stays on the cursor.
        menu.m_142503_(stack("minecraft:dirt", 5));
        click(2, ClickType.PICKUP);
        assertEquals("5 minecraft:dirt", menu.m_142621_().toString(), "only the chosen offer's cost goes in");
        menu.m_142503_(stack("minecraft:emerald", 10));
        // The 10 emeralds go in, but offer slot 1 also needs gold, so result slot 3 stays empty.
        click(2, ClickType.PICKUP);
        assertTrue(menu.f_38839_.get(3).m_7993_().m_41619_(), "slot 1 also costs a gold ingot");
        // Offer slot 2 costs 3 emeralds, so taking the result leaves 10 - 3 = 7 in payment.
        table.selectDisplaySlot(2);
        click(3, ClickType.PICKUP);
        assertEquals("1 minecraft:apple", menu.m_142621_().toString());
        assertEquals("[1, 0, 7]", slots(table));
        menu.m_142503_(ItemStack.f_41583_);

        give(stack("minecraft:emerald", 4));
        // Shift-clicking the result repeats the trade while the payment covers it, 7 to 4 to 1,
        // which gives 2 apples.
        click(3, ClickType.QUICK_MOVE);
        assertEquals("2 minecraft:apple", GAME.player.m_150109_().m_8020_(8).toString(), "bought while 3 emeralds remain");
        // These moves put the 4 held emeralds into payment (1 + 4 = 5) and then take the supply
        // list out of slot 0.
        click(31, ClickType.QUICK_MOVE);
        click(0, ClickType.QUICK_MOVE);
        assertEquals("[0, 0, 5]", slots(table));
        // Moves the supply list back into slot 0.
        click(38, ClickType.QUICK_MOVE);
        assertEquals("[1, 0, 5]", slots(table));
        close();
    }

    @Test
    void closedTableTradesEveryIntervalAndHoppersTakeTheResult() {
        TradeTableBlockEntity table = table(0, 2, 7);
        // The open menu blocks automatic trades for the next 10 ticks, despite the 7 emeralds.
        open(table);
        GAME.tick(10);
        assertEquals("[1, 0, 7]", slots(table), "no automatic trade while the menu is open");
        close();
        // One interval of 5 ticks trades 3 emeralds for 1 apple, giving [1, 1, 4].
        GAME.tick(5);
        assertEquals("[1, 1, 4]", slots(table));
        // Only one more trade fits in 4 emeralds, however many intervals the 14 ticks contain.
        GAME.tick(14);
        assertEquals("[1, 2, 1]", slots(table));

        IItemHandler hopper = table.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.DOWN).resolve().orElseThrow();
        // The wrapper gives nothing from the payment slot.
        assertTrue(hopper.extractItem(2, 1, false).m_41619_());
        assertEquals(2, hopper.extractItem(1, 64, false).m_41613_());
        // The 9 emeralds join the 1 left over, making 10.
        hopper.insertItem(2, stack("minecraft:emerald", 9), false);
        ((net.minecraftforge.items.ItemStackHandler) table.inventory()).setStackInSlot(1, stack("minecraft:apple", 64));
        // The 64 apples were set directly, which insertion could not do; 64 plus 1 exceeds the
        // stack limit, so the ticks skip the trade and keep the 10 emeralds.
        GAME.tick(10);
        assertEquals("[1, 64, 10]", slots(table), "no trade into a full target slot");
    }

    @Test
    void rendererDrawsTheChoiceTurnedToTheFacing() {
        ItemRenderer items = new ItemRenderer();
        var renderer = BlockEntityRenderers.create(ModRegistry.TRADE_TABLE_BLOCK_ENTITY.get(), new BlockEntityRendererProvider.Context(items));
        // With no offer chosen, nothing is drawn.
        renderer.m_6922_(table(0, -1, 0), 0, new PoseStack(), null, 0, 0);
        assertTrue(items.drawn.isEmpty());
        renderer.m_6922_(table(0, 2, 0), 0, new PoseStack(), null, 0, 0);
        renderer.m_6922_(table(90, 2, 0), 0, new PoseStack(), null, 0, 0);
        // Each table with offer slot 2 chosen draws its first cost, 3 emeralds, and then its
        // result, 1 apple.
        assertEquals("[3 minecraft:emerald, 1 minecraft:apple, 3 minecraft:emerald, 1 minecraft:apple]", items.drawn.stream().map(drawn -> drawn.stack()).toList().toString());
        // Placed looking south the table faces north; looking west, it faces east.
        assertTrue(new Vector3f(0.73f, 1.0375f, 0.465f).equals(items.drawn.get(0).position(), 1e-4f));
        assertTrue(new Vector3f(0.535f, 1.0375f, 0.73f).equals(items.drawn.get(2).position(), 1e-4f));
    }

    @Test
    void savedTableKeepsItsSlotsAndAClientShowsItsOffers() {
        TradeTableBlockEntity table = table(0, 2, 5);
        TradeTableBlockEntity loaded = new TradeTableBlockEntity(table.m_58899_(), table.m_58900_());
        loaded.m_142466_(table.m_187482_());
        // The chosen slot 2 and the slot counts carry over; offers are not part of this tag.
        assertEquals(List.of(2, "[1, 0, 5]"), List.of(loaded.selectedTradeSlot(), slots(loaded)));

        // A client has no merchant data for this list; it shows the offers the update tag carries.
        CompoundTag updateTag = table.m_5995_();
        ((CompoundTag) updateTag.m_128469_("Items").m_128437_("Items", 10).get(0)).m_128469_("tag").m_128359_(SupplyListItem.MERCHANT_ID_TAG, "client.json");
        // The supply list in this tag now names client.json, which no clone file has.
        loaded.m_142466_(updateTag);
        // All nine offers come from the tag, and the selected slot 2 shows its 3-emerald cost and
        // its apple result.
        assertEquals(List.of(9, "3 minecraft:emerald", "1 minecraft:apple"), List.of(loaded.visibleOffers().size(), loaded.displayedCostStack().toString(), loaded.displayedResultStack().toString()));
    }
}
