// Stand-in of the host.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player f_35978_;
    /**
     * Only the 36 main slots; unlike Minecraft, there is no armor list.
     */
    private final ItemStack[] items = new ItemStack[36];
    public ItemStack offhand = ItemStack.f_41583_;
    public int f_35977_;

    public Inventory(Player player) { f_35978_ = player; Arrays.fill(items, ItemStack.f_41583_); }

    /**
     * Slot numbers reach only the 36 main slots; Minecraft maps higher numbers to armor and
     * offhand.
     */
    public ItemStack m_8020_(int slot) { return items[slot]; }
    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }
    public Component m_5446_() { return Component.m_237115_("container.inventory"); }

    public boolean m_36054_(ItemStack stack) {
        int before = stack.m_41613_();
        for (ItemStack slot : items) {
            if (!slot.m_41619_() && ItemStack.m_150942_(slot, stack)) {
                int moved = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
                slot.m_41769_(moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = 0; i < items.length && !stack.m_41619_(); i++) {
            if (items[i].m_41619_()) items[i] = stack.m_41620_(stack.m_41741_());
        }
        return stack.m_41613_() < before;
    }
}
