// Stand-in of the host.
package net.minecraft.world.inventory;

import java.util.Optional;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final Container f_40218_;

    /**
     * x and y are ignored here; Minecraft keeps them as the slot's screen position.
     */
    public Slot(Container container, int slot, int x, int y) { this.f_40218_ = container; this.slot = slot; }

    public ItemStack m_7993_() { return f_40218_.m_8020_(slot); }
    public boolean m_6657_() { return !m_7993_().m_41619_(); }
    public void m_5852_(ItemStack stack) { f_40218_.m_6836_(slot, stack); }
    /**
     * Does nothing here; in Minecraft it calls the container's setChanged.
     */
    public void m_6654_() {}
    public int m_6641_() { return 64; }
    public int m_5866_(ItemStack stack) { return Math.min(m_6641_(), stack.m_41741_()); }
    public ItemStack m_6201_(int amount) { return m_7993_().m_41620_(amount); }
    public boolean m_5857_(ItemStack stack) { return true; }
    public boolean m_8010_(Player player) { return true; }
    public void m_142406_(Player player, ItemStack stack) { m_6654_(); }

    public ItemStack m_150659_(ItemStack stack, int amount) {
        ItemStack current = m_7993_();
        int moved = Math.min(Math.min(amount, stack.m_41613_()), m_5866_(stack) - current.m_41613_());
        if (moved > 0 && m_5857_(stack) && (current.m_41619_() || ItemStack.m_150942_(current, stack))) m_5852_(stack.m_41620_(moved).m_255036_(current.m_41613_() + moved));
        return stack;
    }

    public Optional<ItemStack> m_150641_(int amount, int limit, Player player) {
        ItemStack removed = m_8010_(player) ? m_6201_(Math.min(amount, limit)) : ItemStack.f_41583_;
        return removed.m_41619_() ? Optional.empty() : Optional.of(removed);
    }
}
