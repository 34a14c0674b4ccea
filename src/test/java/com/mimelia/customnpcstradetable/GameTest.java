/*
 * Builds one game shared by all test classes. A temporary directory gets three NPC clone files and
 * a mod config file, and then the game is started on it once, when the class is first used. The
 * helpers write clone JSON, make item stacks by registry id and reset the player's inventory.
 */
package com.mimelia.customnpcstradetable;

import host.GameStart;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** The game all tests share, started on clone files and a config file as a server owner writes them. */
abstract class GameTest {
    static final Path DIR;
    static final GameStart GAME;

    static {
        try {
            DIR = Files.createTempDirectory("game");
            // Smith sells an apple for 1..9 emeralds in slots 0..8 (slot 1 also for gold), and a supply list in slot 9.
            StringBuilder sold = new StringBuilder(item(9, "customnpcs_trade_table:supply_list", 1));
            StringBuilder currency = new StringBuilder(item(19, "minecraft:gold_ingot", 1));
            for (int slot = 0; slot < 10; slot++) {
                // Slot 9 gets no apple, because the supply list added above takes it; the emerald
                // loop still covers slots 0..9, so slot 9 costs 10 emeralds.
                sold.append(slot < 9 ? "," + item(slot, "minecraft:apple", 1) : "");
                currency.append(",").append(item(slot, "minecraft:emerald", slot + 1));
            }
            write("customnpcs/clones/smith.json", clone("Smith", sold.toString(), currency.toString()));
            write("customnpcs/clones/town/baker.json", clone("npc.baker", item(4, "minecraft:bread", 2), item(22, "minecraft:wheat", 3)));
            // This is invalid JSON, which the tests expect to yield no merchant.
            write("customnpcs/clones/broken.json", "{");
            // Interval 5 and price 8 are the values the trading and purchase tests count with.
            write("config/customnpcs_trade_table-common.toml", "currency_items = [\"minecraft:emerald\"]\n[trade_table]\ntrade_interval_ticks = 5\n"
                    + "[supply_list_purchase]\nenable_direct_purchase = true\nprice = 8\n");
            // Files must exist before the start, because the started game reads them and the tests
            // check what the start did to them.
            GAME = GameStart.start(DIR);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    static String item(int slot, String id, int count) {
        // Values go in unescaped, so ids and names must not contain quotes.
        return "{\"Slot\": " + slot + ", \"id\": \"" + id + "\", \"Count\": " + count + "}";
    }

    static String clone(String name, String sold, String currency) {
        // An empty currency string gives an empty list, as late.json uses.
        return "{\"Name\": \"" + name + "\", \"TraderSold\": {\"NpcMiscInv\": [" + sold + "]}, \"TraderCurrency\": {\"NpcMiscInv\": [" + currency + "]}}";
    }

    static void write(String path, String text) throws IOException {
        Files.createDirectories(DIR.resolve(path).getParent());
        Files.writeString(DIR.resolve(path), text);
    }

    static ItemStack stack(String id, int count) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)), count);
    }

    /** Empties the inventory, then fills its first slots; slot 0 is held. */
    static void give(ItemStack... stacks) {
        // 36 covers every main-inventory slot, so stacks left from an earlier test are cleared.
        for (int slot = 0; slot < 36; slot++) {
            GAME.player.m_150109_().m_6836_(slot, slot < stacks.length ? stacks[slot] : ItemStack.f_41583_);
        }
    }
}
