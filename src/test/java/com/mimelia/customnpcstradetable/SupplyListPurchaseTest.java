/*
 * Checks buying a supply list by right-clicking an NPC with enough currency. A confirm screen
 * opens, and confirming charges the configured price of 8 and hands over a list bound to the NPC's
 * clone file. The helpers spawn an NPC at a given x, right-click it expecting a confirm screen,
 * press that screen's first button and read the answer from the player's last chat line. Other
 * tests cover each refusal message, when the click is left to the NPC, the cleaning of clone files
 * at start and the config's correction of bad values.
 */
package com.mimelia.customnpcstradetable;

import static org.junit.jupiter.api.Assertions.*;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.mimelia.customnpcstradetable.item.SupplyListItem;
import com.mimelia.customnpcstradetable.network.BuySupplyListPacket;
import com.mimelia.customnpcstradetable.network.ModNetwork;
import com.mimelia.customnpcstradetable.trade.CustomNpcTradeData;
import com.mimelia.customnpcstradetable.trade.MerchantTradeList;
import com.mimelia.customnpcstradetable.trade.TradeOffer;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import noppes.npcs.entity.EntityNPCInterface;

import org.junit.jupiter.api.Test;

class SupplyListPurchaseTest extends GameTest {

    private static EntityNPCInterface npc(EntityNPCInterface npc, double x) {
        // NPCs stand on the x axis at y 0 and z 0; x 1 is close enough to buy and x 10 is not, as
        // the refusal test shows.
        npc.m_6034_(x, 0, 0);
        GAME.level.m_7967_(npc);
        return npc;
    }

    private static EntityNPCInterface npc(String name, double x) {
        return npc(new EntityNPCInterface(GAME.level, name), x);
    }

    private static ConfirmScreen rightClick(EntityNPCInterface npc) {
        assertEquals(InteractionResult.SUCCESS, GAME.rightClickEntity(npc));
        return (ConfirmScreen) Minecraft.m_91087_().f_91080_;
    }

    private static String confirm(ConfirmScreen screen) {
        ((Button) screen.f_169369_.get(0)).m_5691_();
        // The dialog must be gone after the answer, whatever the outcome.
        assertNull(Minecraft.m_91087_().f_91080_);
        return lastChat();
    }

    private static String lastChat() {
        // The newest chat line is the server's answer to the purchase.
        return GAME.player.chat.get(GAME.player.chat.size() - 1);
    }

    private static String buy(String npcName) {
        return confirm(rightClick(npc(npcName, 1)));
    }

    @Test
    void playerBuysASupplyListBoundToTheMerchant() {
        // With 10 emeralds and a price of 8, 2 emeralds are left after the purchase.
        give(stack("minecraft:emerald", 10));
        rightClick(npc("Smith", 1));
        Minecraft.m_91087_().m_91152_(null); // the dialog closes unanswered
        ConfirmScreen screen = rightClick(npc("Smith", 1));
        assertEquals("Pay 8 for a supply list from Smith?", screen.message.getString());
        assertEquals("Bought a supply list from Smith.", confirm(screen));
        // The emeralds in slot 0 drop from 10 to 2, and the list lands in slot 1.
        assertEquals(2, GAME.player.m_150109_().m_8020_(0).m_41613_());
        ItemStack list = GAME.player.m_150109_().m_8020_(1);
        // The list is bound to the clone file's path, not to the NPC's name.
        assertEquals("smith.json", SupplyListItem.merchantId(list));
        assertEquals(List.of("Supply List: Smith", "Merchant: Smith", "Use it in a trade table."),
                list.m_41651_(GAME.player, TooltipFlag.NORMAL).stream().map(Component::getString).toList());
        assertEquals("Supply List", new ItemStack(ModRegistry.SUPPLY_LIST.get()).m_41786_().getString());
        // A translation key given as the name is shown translated.
        assertEquals("Supply List: Supply List", SupplyListItem.create("x", "item.customnpcs_trade_table.supply_list").m_41786_().getString());
    }

    @Test
    void everyRefusalTellsThePlayerWhy() throws Exception {
        give(stack("minecraft:emerald", 64));
        // The NPC at x 10 is out of range, and confirming still answers in chat.
        assertEquals("Too far from the NPC.", confirm(rightClick(npc("Smith", 10))));
        ConfirmScreen screen = rightClick(npc("Smith", 1));
        // Dropping to 7 emeralds, below the price of 8, after the dialog opened shows that the
        // payment is checked again on confirm.
        GAME.player.m_150109_().m_8020_(0).m_41764_(7);
        assertEquals("Payment is no longer valid.", confirm(screen));

        give(stack("minecraft:emerald", 64));
        // This has the same name text but as a plain literal component, and the test expects no
        // merchant match for it, unlike an NPC built with "Smith".
        EntityNPCInterface literal = new EntityNPCInterface(GAME.level, "Smith") {
            @Override
            public Component m_7755_() {
                return Component.m_237113_("Smith");
            }
        };
        assertEquals("This NPC has no trades.", confirm(rightClick(npc(literal, 1))));
        // No clone file has this name.
        assertEquals("This NPC has no trades.", buy("npc.nobody"));
        // Sends the packet with the player's own entity id, which belongs to no NPC; nothing is
        // charged, as the 64 emeralds show.
        ModNetwork.CHANNEL.sendToServer(new BuySupplyListPacket(GAME.player.m_19879_(), InteractionHand.MAIN_HAND));
        assertEquals("NPC not found.", lastChat());
        assertEquals(64, GAME.player.m_150109_().m_8020_(0).m_41613_());

        // A clone file written after the start is still found when buying.
        write("customnpcs/clones/late.json", clone("Late", item(0, "minecraft:apple", 1), ""));
        assertEquals("Bought a supply list from Late.", buy("Late"));
    }

    @Test
    void clickIsLeftToTheNpcUnlessThePlayerCanPay() {
        EntityNPCInterface smith = npc("Smith", 1);
        // Too little currency, or none at all, leaves the click to the NPC.
        for (ItemStack held : List.of(stack("minecraft:emerald", 7), stack("minecraft:dirt", 64))) {
            give(held);
            assertEquals(InteractionResult.PASS, GAME.rightClickEntity(smith));
        }
        give(stack("minecraft:emerald", 8));
        // With direct purchase off, even 8 emeralds start no purchase; the flag is set back
        // because the game is shared.
        TradeTableConfig.ENABLE_DIRECT_SUPPLY_LIST_PURCHASE.set(false);
        assertEquals(InteractionResult.PASS, GAME.rightClickEntity(smith));
        TradeTableConfig.ENABLE_DIRECT_SUPPLY_LIST_PURCHASE.set(true);

        // Turns on the ability flag that the assertion message below calls creative; the purchase
        // then takes no emeralds.
        GAME.player.m_150110_().f_35937_ = true;
        assertEquals("Bought a supply list from Smith.", buy("Smith"));
        GAME.player.m_150110_().f_35937_ = false;
        assertEquals(8, GAME.player.m_150109_().m_8020_(0).m_41613_(), "creative pays nothing");
    }

    @Test
    void serverStartCleansCloneFilesAndLoadsMerchants() throws Exception {
        String smith = Files.readString(DIR.resolve("customnpcs/clones/smith.json"));
        // Cleaning removed the supply list in slot 9 and its 10-emerald cost.
        assertFalse(smith.contains("supply_list") || smith.contains("\"Count\": 10"), "slot 9 and its cost are gone");
        MerchantTradeList merchant = CustomNpcTradeData.findByNpcName("Smith").orElseThrow();
        assertEquals("smith.json", merchant.id());
        // Nine apple offers remain, in slots 0..8, and slot 1 has both the emerald and the gold
        // cost.
        assertEquals(9, merchant.offers().size());
        assertEquals(2, merchant.offers().get(1).costs().size());

        // A file with nothing to clean stays as written; a second cost alone moves into the first.
        assertTrue(Files.readString(DIR.resolve("customnpcs/clones/town/baker.json")).startsWith("{\"Name\""));
        // Baker's only offer is in slot 4, with the 3 wheat as its first cost and an empty second
        // cost.
        TradeOffer bread = CustomNpcTradeData.getMerchant("town/baker.json").orElseThrow().offers().get(0);
        assertEquals(List.of(4, 3, 0), List.of(bread.slot(), bread.costOne().m_41613_(), bread.costTwo().m_41613_()));
        // The file holding only "{" yields no merchant instead of failing the start.
        assertTrue(CustomNpcTradeData.getMerchant("broken.json").isEmpty());
    }

    @Test
    void configFileIsReadAndBadValuesFallBackToDefaults() {
        // These match the values written to the config file in GameTest.
        assertEquals(List.of(List.of("minecraft:emerald"), 5, true, 8), List.of(TradeTableConfig.CURRENCY_ITEMS.get(), TradeTableConfig.TRADE_INTERVAL_TICKS.get(),
                TradeTableConfig.ENABLE_DIRECT_SUPPLY_LIST_PURCHASE.get(), TradeTableConfig.DIRECT_SUPPLY_LIST_PRICE.get()));
        CommentedConfig edited = CommentedConfig.inMemory();
        edited.set("currency_items", List.of("minecraft:emerald", "diamond"));
        edited.set("trade_table.trade_interval_ticks", 0);
        edited.set("supply_list_purchase.enable_direct_purchase", true);
        edited.set("supply_list_purchase.price", 65);
        // correct reports three fixes: the list with an invalid id, the interval of 0 and the
        // price of 65.
        assertEquals(3, TradeTableConfig.COMMON_SPEC.correct(edited));
        // The whole currency list falls back to empty, the interval becomes 10 and the price
        // becomes 64.
        assertEquals(List.of(List.of(), 10, 64), List.of(edited.get("currency_items"), edited.get("trade_table.trade_interval_ticks"), edited.get("supply_list_purchase.price")));
    }
}
