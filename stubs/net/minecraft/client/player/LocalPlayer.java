// Stand-in of the host.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ServerPlayer server;

    public LocalPlayer(ClientLevel level, ServerPlayer server) { super(level, server); this.server = server; }

    /**
     * Leaves both menus null, where the game falls back to the inventory menu.
     */
    public void m_6915_() {
        if (server.f_36096_ != null) server.f_36096_.m_6877_(server);
        server.f_36096_ = null;
        Minecraft.m_91087_().m_91152_(null);
        f_36096_ = null;
    }
}
