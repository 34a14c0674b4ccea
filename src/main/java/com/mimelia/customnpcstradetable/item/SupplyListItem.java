/*
 * Makes and reads supply-list stacks that are bound to a merchant by storing its id and name in
 * the stack's NBT. The binding then shows up in the stack's name and tooltip. A stack counts as
 * bound only when its stored id is non-empty. Stacks with no tag, or with a tag that lacks the id,
 * read back an empty id and keep the plain item name.
 */
package com.mimelia.customnpcstradetable.item;

import com.mimelia.customnpcstradetable.ModRegistry;
import com.mimelia.customnpcstradetable.trade.MerchantTradeList;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class SupplyListItem extends Item {
    public static final String MERCHANT_ID_TAG = "MerchantId";
    public static final String MERCHANT_NAME_TAG = "MerchantName";
    /**
     * Written as CustomModelData on every stack made by create, so a model override can tell these
     * stacks apart from a blank list.
     */
    private static final int BOUND_MODEL_DATA = 1;

    public SupplyListItem(Item.Properties properties) {
        super(properties);
    }

    public static ItemStack create(MerchantTradeList merchant) {
        return create(merchant.id(), merchant.nameKey());
    }

    public static ItemStack create(String merchantId, String merchantName) {
        ItemStack stack = new ItemStack(ModRegistry.SUPPLY_LIST.get());
        // Creates the tag if the stack has none. The id and name are always written, even when
        // empty, so a stack created with an empty id still reads as unbound.
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_(MERCHANT_ID_TAG, merchantId);
        tag.m_128359_(MERCHANT_NAME_TAG, merchantName);
        tag.m_128405_("CustomModelData", BOUND_MODEL_DATA);
        return stack;
    }

    public static String merchantId(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A missing tag and a missing key both yield an empty string, which the name and tooltip
        // code treat as unbound.
        return tag == null ? "" : tag.m_128461_(MERCHANT_ID_TAG);
    }

    public static Component merchantName(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(MERCHANT_NAME_TAG)) {
            // This fallback covers stacks that have no tag at all or no stored name, for example a
            // stack tagged with only an id.
            return Component.m_237115_("tooltip.customnpcs_trade_table.unknown_merchant");
        }
        String value = tag.m_128461_(MERCHANT_NAME_TAG);
        // Values that look like translation keys are translated, anything else is shown literally
        if (value.startsWith("npc.") || value.startsWith("entity.") || value.startsWith("item.") || value.startsWith("block.")) {
            // For example, a stored "entity.villager" is translated, while "Fishmonger" falls
            // through to the literal text below.
            return Component.m_237115_(value);
        }
        return Component.m_237113_(value);
    }

    @Override
    @Nonnull
    public Component m_7626_(@Nonnull ItemStack stack) {
        // Unbound lists keep the item's normal name. Bound ones use a formatted key that takes the
        // merchant name as its argument.
        if (merchantId(stack).isEmpty()) return super.m_7626_(stack);
        return Component.m_237110_("item.customnpcs_trade_table.supply_list.named", merchantName(stack));
    }

    @Override
    public void m_7373_(@Nonnull ItemStack stack, @Nullable Level level, @Nonnull List<Component> tooltip, @Nonnull TooltipFlag flag) {
        // The gray binding line is added first, so the dark-gray description always ends the
        // tooltip.
        if (!merchantId(stack).isEmpty()) {
            tooltip.add(Component.m_237110_("tooltip.customnpcs_trade_table.bound_to", merchantName(stack)).m_130940_(ChatFormatting.GRAY));
        }
        tooltip.add(Component.m_237115_("tooltip.customnpcs_trade_table.supply_list").m_130940_(ChatFormatting.DARK_GRAY));
    }

}
