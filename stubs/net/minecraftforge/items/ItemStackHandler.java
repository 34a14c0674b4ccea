// Stand-in of the host.
package net.minecraftforge.items;

import java.util.Arrays;
import net.minecraft.nbt.*;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
    protected ItemStack[] stacks;

    public ItemStackHandler(int size) { stacks = new ItemStack[size]; Arrays.fill(stacks, ItemStack.f_41583_); }

    public int getSlots() { return stacks.length; }
    public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
    public int getSlotLimit(int slot) { return 64; }
    public boolean isItemValid(int slot, ItemStack stack) { return true; }
    protected void onContentsChanged(int slot) {}

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
        onContentsChanged(slot);
    }

    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack existing = stacks[slot];
        int moved = Math.min(stack.m_41613_(), Math.min(getSlotLimit(slot), stack.m_41741_()) - existing.m_41613_());
        if (stack.m_41619_() || !isItemValid(slot, stack) || !existing.m_41619_() && !ItemStack.m_150942_(stack, existing) || moved <= 0) return stack;
        if (!simulate) setStackInSlot(slot, stack.m_255036_(existing.m_41613_() + moved));
        return stack.m_255036_(stack.m_41613_() - moved);
    }

    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks[slot];
        int moved = Math.min(Math.min(amount, existing.m_41613_()), existing.m_41741_());
        if (!simulate && moved > 0) setStackInSlot(slot, existing.m_255036_(existing.m_41613_() - moved));
        return existing.m_255036_(moved);
    }

    public CompoundTag serializeNBT() {
        ListTag items = new ListTag();
        for (int slot = 0; slot < stacks.length; slot++) {
            CompoundTag item = new CompoundTag();
            item.m_128405_("Slot", slot);
            if (!stacks[slot].m_41619_()) items.add(stacks[slot].m_41739_(item));
        }
        CompoundTag tag = new CompoundTag();
        // No Size entry is written; Forge's handler also stores the slot count.
        tag.m_128365_("Items", items);
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        Arrays.fill(stacks, ItemStack.f_41583_);
        // A Slot outside the array throws here, and Size is not read; Forge skips such entries and
        // resizes.
        tag.m_128437_("Items", 10).forEach(item -> stacks[((CompoundTag) item).m_128451_("Slot")] = ItemStack.m_41712_((CompoundTag) item));
    }
}
