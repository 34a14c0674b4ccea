// Stand-in of the host.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final Map<Integer, Integer> remoteData = new HashMap<>();
    private final MenuType<?> menuType;
    public final int f_38840_;
    private ItemStack carried = ItemStack.f_41583_;
    public AbstractContainerMenu remote; // the client's copy of this menu

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.f_38840_ = containerId; }

    public MenuType<?> m_6772_() { return menuType; }
    public ItemStack m_142621_() { return carried; }
    public void m_142503_(ItemStack stack) { carried = stack; }
    public abstract boolean m_6875_(Player player);
    public abstract ItemStack m_7648_(Player player, int index);
    public boolean m_6366_(Player player, int id) { return false; }
    public void m_7511_(int id, int value) { dataSlots.get(id).m_6422_(value); }
    protected DataSlot m_38895_(DataSlot dataSlot) { dataSlots.add(dataSlot); return dataSlot; }
    protected Slot m_38897_(Slot slot) { f_38839_.add(slot); return slot; }

    /**
     * Only data slots sync, and straight into the remote menu; Minecraft also syncs item slots and
     * the carried stack, through network packets.
     */
    public void m_38946_() {
        for (int i = 0; i < dataSlots.size(); i++) {
            Integer value = dataSlots.get(i).m_6501_();
            if (!value.equals(remoteData.put(i, value)) && remote != null) remote.m_7511_(i, value);
        }
    }

    /**
     * Puts carried items back or drops the rest for any player, where Minecraft does this only for
     * server players.
     */
    public void m_6877_(Player player) {
        if (!carried.m_41619_() && !player.m_150109_().m_36054_(carried)) player.m_36176_(carried, false);
        carried = ItemStack.f_41583_;
    }

    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.m_39299_((level, pos) -> level.m_8055_(pos).m_60713_(block) && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0, true);
    }

    /**
     * Only PICKUP and QUICK_MOVE on an existing slot are handled; Minecraft also handles other
     * click types and slot -999 for dropping the carried stack.
     */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        Slot slot = f_38839_.get(slotId);
        ItemStack inSlot = slot.m_7993_();
        if (clickType == ClickType.QUICK_MOVE && slot.m_8010_(player)) {
            for (ItemStack moved = m_7648_(player, slotId); !moved.m_41619_() && ItemStack.m_41656_(slot.m_7993_(), moved); moved = m_7648_(player, slotId)) {}
        } else if (clickType != ClickType.PICKUP || !inSlot.m_41619_() && !slot.m_8010_(player)) {
            return;
        } else if (inSlot.m_41619_() || slot.m_5857_(carried) && ItemStack.m_150942_(inSlot, carried)) {
            carried = slot.m_150659_(carried, button == 0 ? carried.m_41613_() : 1);
        } else if (carried.m_41619_() || ItemStack.m_150942_(inSlot, carried)) {
            slot.m_150641_(button == 0 ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2, carried.m_41619_() ? 64 : carried.m_41741_() - carried.m_41613_(), player).ifPresent(taken -> {
                if (carried.m_41619_()) carried = taken; else carried.m_41769_(taken.m_41613_());
                slot.m_142406_(player, taken);
            });
        } else if (slot.m_5857_(carried) && carried.m_41613_() <= slot.m_5866_(carried)) {
            slot.m_5852_(carried);
            carried = inSlot;
        }
        slot.m_6654_();
    }

    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int i = reverse ? end - 1 : start; stack.m_41753_() && !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
            ItemStack target = f_38839_.get(i).m_7993_();
            int count = Math.min(stack.m_41613_(), Math.min(f_38839_.get(i).m_6641_(), stack.m_41741_()) - target.m_41613_());
            if (!target.m_41619_() && ItemStack.m_150942_(stack, target) && count > 0) {
                stack.m_41774_(count);
                target.m_41769_(count);
                moved = true;
            }
        }
        for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
            Slot slot = f_38839_.get(i);
            if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), slot.m_6641_())));
                return true;
            }
        }
        return moved;
    }
}
