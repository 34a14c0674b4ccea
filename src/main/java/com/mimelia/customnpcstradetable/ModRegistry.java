/*
 * Declares the mod's deferred registers and the entries they create: the trade table block, its
 * block item, the supply list item, the block entity type and the menu type. register attaches all
 * four registers to the mod bus. addCreativeTabItems lists both items in two creative tabs. Each
 * RegistryObject resolves only after its registry event has run.
 */
package com.mimelia.customnpcstradetable;

import com.mimelia.customnpcstradetable.block.TradeTableBlock;
import com.mimelia.customnpcstradetable.block.tileentity.TradeTableBlockEntity;
import com.mimelia.customnpcstradetable.item.SupplyListItem;
import com.mimelia.customnpcstradetable.menu.TradeTableMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import noppes.npcs.CustomTabs;

public final class ModRegistry {
    /**
     * Each register is keyed by MODID, so every entry id is namespaced under
     * customnpcs_trade_table.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, CustomNpcsTradeTableMod.MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, CustomNpcsTradeTableMod.MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, CustomNpcsTradeTableMod.MODID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.f_256798_, CustomNpcsTradeTableMod.MODID);

    /**
     * Block properties are copied from Blocks.f_50624_ and then changed by m_60955_.
     */
    public static final RegistryObject<TradeTableBlock> TRADE_TABLE_BLOCK = BLOCKS.register("trade_table",
            () -> new TradeTableBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50624_).m_60955_()));
    public static final RegistryObject<Item> TRADE_TABLE = ITEMS.register("trade_table",
            () -> new BlockItem(TRADE_TABLE_BLOCK.get(), new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> SUPPLY_LIST = ITEMS.register("supply_list",
            () -> new SupplyListItem(new Item.Properties().m_41487_(1)));
    /**
     * The type is valid only for TRADE_TABLE_BLOCK, and it is built through buildWithoutDataFixer.
     */
    public static final RegistryObject<BlockEntityType<TradeTableBlockEntity>> TRADE_TABLE_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("trade_table",
                    () -> buildWithoutDataFixer(BlockEntityType.Builder.m_155273_(TradeTableBlockEntity::new, TRADE_TABLE_BLOCK.get())));
    public static final RegistryObject<MenuType<TradeTableMenu>> TRADE_TABLE_MENU =
            MENUS.register("trade_table", () -> IForgeMenuType.create(TradeTableMenu::new));

    /**
     * All four registers need this call; any register left out never creates its entries.
     */
    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        MENUS.register(modBus);
    }

    public static void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
        // Adds both items to the tab keyed CreativeModeTabs.f_256791_ and to the CustomNPCs tab,
        // and to no other tab.
        if (event.getTabKey() == CreativeModeTabs.f_256791_ || event.getTab() == CustomTabs.CNPCS.get()) {
            event.accept(TRADE_TABLE);
            event.accept(SUPPLY_LIST);
        }
    }

    /**
     * Finishes the builder by passing null to m_58966_.
     */
    private static <T extends BlockEntity> BlockEntityType<T> buildWithoutDataFixer(BlockEntityType.Builder<T> builder) {
        return builder.m_58966_(null);
    }
}
