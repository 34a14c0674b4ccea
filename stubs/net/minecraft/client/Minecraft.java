// Stand-in of the host.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Screen f_91080_;
    public LocalPlayer f_91074_;
    public MultiPlayerGameMode f_91072_;
    public final Font f_91062_ = new Font();

    public static Minecraft m_91087_() { return INSTANCE; }

    public void execute(Runnable task) { task.run(); }

    public void m_91152_(Screen screen) {
        Screen old = f_91080_;
        f_91080_ = screen;
        if (old != null) old.m_7861_();
        // Sizes every screen at a fixed 480 by 270, where the game uses the window's scaled size.
        if (screen != null) screen.m_6575_(this, 480, 270);
    }
}
