package com.mimelia.customnpcstradetable;

import static org.junit.jupiter.api.Assertions.*;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.mimelia.customnpcstradetable.trade.CustomNpcTradeData;
import com.mimelia.customnpcstradetable.trade.MerchantTradeList;
import com.mimelia.customnpcstradetable.trade.TradeOffer;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ModStartTest extends GameTest {

    @Test
    void bothItemsGoIntoTheTwoTabsOnly() {
        GAME.creativeTabs.forEach((tab, items) -> assertEquals(
                tab.equals("functional_blocks") || tab.equals("customnpcs:cnpcs") ? List.of(ModRegistry.TRADE_TABLE.get(), ModRegistry.SUPPLY_LIST.get()) : List.of(),
                items.stream().map(ItemStack::m_41720_).toList(), tab));
    }

    @Test
    void serverStartCleansCloneFilesAndLoadsMerchants() throws Exception {
        String smith = Files.readString(DIR.resolve("customnpcs/clones/smith.json"));
        assertFalse(smith.contains("supply_list") || smith.contains("\"Count\": 10"), "slot 9 and its cost are gone");
        MerchantTradeList merchant = CustomNpcTradeData.findByNpcName("Smith").orElseThrow();
        assertEquals("smith.json", merchant.id());
        assertEquals(9, merchant.offers().size());
        assertEquals(2, merchant.offers().get(1).costs().size());

        // A file with nothing to clean stays as written; a second cost alone moves into the first.
        assertTrue(Files.readString(DIR.resolve("customnpcs/clones/town/baker.json")).startsWith("{\"Name\""));
        TradeOffer bread = CustomNpcTradeData.getMerchant("town/baker.json").orElseThrow().offers().get(0);
        assertEquals(List.of(4, 3, 0), List.of(bread.slot(), bread.costOne().m_41613_(), bread.costTwo().m_41613_()));
        assertTrue(CustomNpcTradeData.getMerchant("broken.json").isEmpty());
    }

    @Test
    void configFileIsReadAndBadValuesFallBackToDefaults() {
        assertEquals(List.of(List.of("minecraft:emerald"), 5, true, 8), List.of(TradeTableConfig.CURRENCY_ITEMS.get(), TradeTableConfig.TRADE_INTERVAL_TICKS.get(),
                TradeTableConfig.ENABLE_DIRECT_SUPPLY_LIST_PURCHASE.get(), TradeTableConfig.DIRECT_SUPPLY_LIST_PRICE.get()));
        CommentedConfig edited = CommentedConfig.inMemory();
        edited.set("currency_items", List.of("minecraft:emerald", "diamond"));
        edited.set("trade_table.trade_interval_ticks", 0);
        edited.set("supply_list_purchase.enable_direct_purchase", true);
        edited.set("supply_list_purchase.price", 65);
        assertEquals(3, TradeTableConfig.COMMON_SPEC.correct(edited));
        assertEquals(List.of(List.of(), 10, 64), List.of(edited.get("currency_items"), edited.get("trade_table.trade_interval_ticks"), edited.get("supply_list_purchase.price")));
    }
}
