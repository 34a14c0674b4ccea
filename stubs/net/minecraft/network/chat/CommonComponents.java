// Stand-in of the host.
package net.minecraft.network.chat;

public final class CommonComponents {
    public static final Component f_237098_ = Component.m_237113_("");
    public static final Component f_130656_ = Component.m_237115_("gui.cancel");
}
