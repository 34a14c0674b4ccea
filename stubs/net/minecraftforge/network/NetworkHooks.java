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
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        // No previous menu is closed first, unlike Forge, and both sides' menus are built here
        // directly.
        AbstractContainerMenu menu = player.f_36096_ = provider.m_7208_(++player.containerCounter, player.m_150109_(), player);
        menu.remote = client.f_36096_ = menu.m_6772_().create(player.containerCounter, client.m_150109_(), new FriendlyByteBuf().m_130064_(pos));
        Minecraft.m_91087_().m_91152_(MenuScreens.create(menu.remote, client.m_150109_(), provider.m_5446_()));
        menu.m_38946_();
    }
}
