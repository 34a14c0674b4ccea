// Stand-in of the host.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, MenuScreens.ScreenConstructor<M, U> constructor) { SCREENS.put(type, constructor); }
    /**
     * Builds the screen without opening it; an unregistered type throws here, where the game logs
     * a warning.
     */
    public static <M extends AbstractContainerMenu> Screen create(M menu, Inventory playerInventory, Component title) { return ((ScreenConstructor<M, ?>) SCREENS.get(menu.m_6772_())).m_96214_(menu, playerInventory, title); }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U m_96214_(T menu, Inventory playerInventory, Component title);
    }
}
