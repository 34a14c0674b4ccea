// Stand-in of the host.
package net.minecraftforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public interface IContainerFactory<T extends AbstractContainerMenu> extends MenuType.MenuSupplier<T> {
    T create(int containerId, Inventory playerInventory, FriendlyByteBuf data);

    default T m_39994_(int containerId, Inventory playerInventory) { return create(containerId, playerInventory, null); }
}
