// Stand-in of the host.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        int containerId = ++player.containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerId, player.m_150109_(), player);
        if (menu == null) return;
        FriendlyByteBuf data = new FriendlyByteBuf();
        data.m_130064_(pos);
        player.f_36096_ = menu;
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer client = minecraft.f_91074_;
        AbstractContainerMenu clientMenu = menu.m_6772_().create(containerId, client.m_150109_(), data);
        menu.remote = clientMenu;
        client.f_36096_ = clientMenu;
        minecraft.m_91152_(MenuScreens.create(clientMenu, client.m_150109_(), provider.m_5446_()));
        menu.m_38946_();
    }
}
