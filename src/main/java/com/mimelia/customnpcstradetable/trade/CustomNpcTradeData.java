/*
 * Builds an in-memory index of merchant trades from the CustomNPCs clone files saved as JSON under
 * the game directory's customnpcs/clones folder. reload parses each file into a MerchantTradeList
 * keyed by relative path and by NPC name, then replaces both static maps; getMerchant and
 * findByNpcName only read them. reloadAndClean first strips this add-on's trade table and supply
 * list items from each file's trades, saves the changed files, then reloads. A file that fails to
 * read is logged and skipped, and a missing clones folder empties both maps.
 */
package com.mimelia.customnpcstradetable.trade;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

import noppes.npcs.util.NBTJsonUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CustomNpcTradeData {
    private static final Logger LOGGER = LoggerFactory.getLogger("customnpcs_trade_table");
    private static final ResourceLocation TRADE_TABLE_ID = new ResourceLocation("customnpcs_trade_table", "trade_table");
    private static final ResourceLocation SUPPLY_LIST_ID = new ResourceLocation("customnpcs_trade_table", "supply_list");
    private static final int NPC_TRADE_SLOTS = 18;
    /**
     * The second cost of a trade sits in the currency inventory at the trade slot plus 18, so
     * trade slot 3 pairs with currency slots 3 and 21.
     */
    private static final int NPC_CURRENCY_TWO_OFFSET = 18;

    /**
     * Replaced as whole maps on each reload instead of being edited in place; both stay empty
     * until the first reload.
     */
    private static Map<String, MerchantTradeList> merchants = Map.of();
    private static Map<String, MerchantTradeList> merchantsByName = Map.of();

    public static void reloadAndClean() {
        Path clonesRoot = clonesRoot();
        if (!Files.isDirectory(clonesRoot)) {
            merchants = Map.of();
            merchantsByName = Map.of();
            LOGGER.info("CustomNPCs clones directory was not found: {}", clonesRoot);
            return;
        }

        int cleaned = 0;
        for (Path file : cloneFiles(clonesRoot)) {
            // Only files whose trades actually changed are saved and counted; a failure on one
            // file is logged and the loop goes on.
            try {
                CompoundTag tag = readNpcTag(file);
                if (removeAddonUtilityTrades(tag)) {
                    writeNpcTag(file, tag);
                    cleaned++;
                }
            } catch (Exception exception) {
                LOGGER.warn("Failed to clean CustomNPCs trader file {}", file, exception);
            }
        }
        // Runs after all files are cleaned, so the index is built from the saved files, which are
        // read a second time.
        reload();
        if (cleaned > 0) {
            LOGGER.info("Removed add-on utility trades from {} CustomNPCs clone files", cleaned);
        }
    }

    public static void reload() {
        Path clonesRoot = clonesRoot();
        if (!Files.isDirectory(clonesRoot)) {
            merchants = Map.of();
            merchantsByName = Map.of();
            LOGGER.info("CustomNPCs clones directory was not found: {}", clonesRoot);
            return;
        }

        // Files arrive sorted by path, so when two merchants share a name the later path wins in
        // byName; for example b/Npc.json replaces a/Npc.json.
        Map<String, MerchantTradeList> loaded = new LinkedHashMap<>();
        Map<String, MerchantTradeList> byName = new HashMap<>();
        for (Path file : cloneFiles(clonesRoot)) {
            try {
                CompoundTag tag = readNpcTag(file);
                Optional<MerchantTradeList> merchant = parseMerchant(clonesRoot, file, tag);
                merchant.ifPresent(value -> {
                    loaded.put(value.id(), value);
                    if (!value.nameKey().isBlank()) {
                        byName.put(value.nameKey(), value);
                    }
                });
            } catch (Exception exception) {
                LOGGER.warn("Failed to read CustomNPCs trader file {}", file, exception);
            }
        }

        // The maps are filled in locals and assigned only after every file is processed, so
        // lookups during a reload keep using the previous maps.
        merchants = Map.copyOf(loaded);
        merchantsByName = Map.copyOf(byName);
        LOGGER.info("Loaded {} CustomNPCs merchant trade lists", merchants.size());
    }

    public static Optional<MerchantTradeList> getMerchant(String merchantId) {
        return Optional.ofNullable(merchants.get(merchantId));
    }

    /**
     * Null and blank names never match, just as reload never stores a blank name.
     */
    public static Optional<MerchantTradeList> findByNpcName(String npcName) {
        if (npcName == null || npcName.isBlank()) {
            return Optional.empty();
        }
        return Optional.ofNullable(merchantsByName.get(npcName));
    }

    /**
     * Returns empty when either trader inventory is missing or when no slot from 0 to 17 yields an
     * offer.
     */
    private static Optional<MerchantTradeList> parseMerchant(Path clonesRoot, Path file, CompoundTag tag) {
        if (!tag.m_128441_("TraderSold") || !tag.m_128441_("TraderCurrency")) {
            return Optional.empty();
        }

        Map<Integer, ItemStack> sold = readInventory(tag.m_128469_("TraderSold"));
        Map<Integer, ItemStack> currency = readInventory(tag.m_128469_("TraderCurrency"));
        List<TradeOffer> offers = new ArrayList<>();
        for (int slot = 0; slot < NPC_TRADE_SLOTS; slot++) {
            ItemStack result = sold.getOrDefault(slot, ItemStack.f_41583_);
            // Empty slots and the add-on's own items are skipped here as well, so a file that was
            // never cleaned still offers neither.
            if (result.m_41619_() || isAddonUtilityItem(result)) {
                continue;
            }

            ItemStack costOne = currency.getOrDefault(slot, ItemStack.f_41583_);
            ItemStack costTwo = currency.getOrDefault(slot + NPC_CURRENCY_TWO_OFFSET, ItemStack.f_41583_);
            // When only the second cost is set it moves to the first position; for example, with
            // currency slot 20 filled and slot 2 empty, trade slot 2 gets the slot 20 item as
            // costOne. An offer with both costs empty is still kept.
            if (costOne.m_41619_() && !costTwo.m_41619_()) {
                costOne = costTwo;
                costTwo = ItemStack.f_41583_;
            }
            offers.add(new TradeOffer(slot, costOne.m_41777_(), costTwo.m_41777_(), result.m_41777_()));
        }

        if (offers.isEmpty()) {
            return Optional.empty();
        }
        // The id is the file's path relative to the clones folder and the name is the tag's Name
        // string.
        return Optional.of(new MerchantTradeList(merchantId(clonesRoot, file), tag.m_128461_("Name"), List.copyOf(offers)));
    }

    /**
     * Edits the tag in place and returns true only when at least one add-on item was found, which
     * tells the caller to save the file.
     */
    private static boolean removeAddonUtilityTrades(CompoundTag tag) {
        if (!tag.m_128441_("TraderSold") || !tag.m_128441_("TraderCurrency")) {
            return false;
        }

        List<Integer> utilitySlots = addonUtilitySlots(tag.m_128469_("TraderSold"));
        if (utilitySlots.isEmpty()) {
            return false;
        }

        ListTag sold = getInventoryList(tag.m_128469_("TraderSold"));
        ListTag currency = getInventoryList(tag.m_128469_("TraderCurrency"));
        // For each flagged slot the sold entry and both of its currency entries, the slot and the
        // slot plus 18, are removed.
        for (int slot : utilitySlots) {
            removeSlot(sold, slot);
            removeSlot(currency, slot);
            removeSlot(currency, slot + NPC_CURRENCY_TWO_OFFSET);
        }
        return true;
    }

    private static List<Integer> addonUtilitySlots(CompoundTag soldTag) {
        List<Integer> slots = new ArrayList<>();
        for (Tag tag : getInventoryList(soldTag)) {
            if (tag instanceof CompoundTag compound && compound.m_128441_("Slot")) {
                ItemStack stack = ItemStack.m_41712_(compound.m_6426_());
                if (!stack.m_41619_() && isAddonUtilityItem(stack)) {
                    // Masking with 255 reads the stored slot as a value from 0 to 255, the same
                    // way readInventory and removeSlot read it.
                    slots.add(compound.m_128445_("Slot") & 255);
                }
            }
        }
        return slots;
    }

    private static void removeSlot(ListTag list, int slot) {
        // Walking backwards keeps the indexes of entries not yet visited in place after a removal,
        // and every entry with a matching slot goes, not only the first.
        for (int index = list.size() - 1; index >= 0; index--) {
            Tag tag = list.get(index);
            if (tag instanceof CompoundTag compound && compound.m_128441_("Slot") && (compound.m_128445_("Slot") & 255) == slot) {
                list.remove(index);
            }
        }
    }

    /**
     * Keys are slot numbers and empty stacks are left out; when two entries share a slot, the
     * later entry wins.
     */
    private static Map<Integer, ItemStack> readInventory(CompoundTag inventoryTag) {
        Map<Integer, ItemStack> stacks = new HashMap<>();
        ListTag list = getInventoryList(inventoryTag);
        for (Tag tag : list) {
            if (tag instanceof CompoundTag compound && compound.m_128441_("Slot")) {
                ItemStack stack = ItemStack.m_41712_(compound.m_6426_());
                if (!stack.m_41619_()) {
                    stacks.put(compound.m_128445_("Slot") & 255, stack);
                }
            }
        }
        return stacks;
    }

    /**
     * removeAddonUtilityTrades relies on this returning the list held in the tag. A missing
     * NpcMiscInv, or one that is not a list, is replaced in the tag by an empty list, so even a
     * plain read can change the tag.
     */
    private static ListTag getInventoryList(CompoundTag inventoryTag) {
        // 9 = list tag type, 10 = compound tag type
        if (!inventoryTag.m_128425_("NpcMiscInv", 9)) {
            inventoryTag.m_128365_("NpcMiscInv", new ListTag());
        }
        return inventoryTag.m_128437_("NpcMiscInv", 10);
    }

    /**
     * Compares the item's registry id with the add-on's trade table and supply list ids.
     */
    private static boolean isAddonUtilityItem(ItemStack stack) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return TRADE_TABLE_ID.equals(id) || SUPPLY_LIST_ID.equals(id);
    }

    private static Path clonesRoot() {
        return FMLPaths.GAMEDIR.get().resolve("customnpcs").resolve("clones");
    }

    /**
     * Walks the whole tree, subfolders included, and keeps regular files ending in .json, sorted
     * by full path string so the load order repeats; a listing error gives an empty list.
     */
    private static List<Path> cloneFiles(Path clonesRoot) {
        if (!Files.isDirectory(clonesRoot)) {
            return List.of();
        }
        try (Stream<Path> stream = Files.walk(clonesRoot)) {
            return stream.filter(Files::isRegularFile)
                .filter(path -> path.getFileName().toString().endsWith(".json"))
                .sorted(Comparator.comparing(Path::toString))
                .toList();
        } catch (IOException exception) {
            LOGGER.warn("Failed to list CustomNPCs clone files in {}", clonesRoot, exception);
            return List.of();
        }
    }

    private static String merchantId(Path clonesRoot, Path file) {
        // Backslashes become forward slashes so ids look the same on Windows, for example
        // sub\Guard.json becomes sub/Guard.json.
        return clonesRoot.relativize(file).toString().replace('\\', '/');
    }

    private static CompoundTag readNpcTag(Path file) throws Exception {
        return NBTJsonUtil.LoadFile(file.toFile());
    }

    private static void writeNpcTag(Path file, CompoundTag tag) throws Exception {
        NBTJsonUtil.SaveFile(file.toFile(), tag);
    }
}
