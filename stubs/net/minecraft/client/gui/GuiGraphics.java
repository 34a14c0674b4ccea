// Stand-in of the host.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;

/**
 * Draws nothing, unlike the game; the tooltip call only saves the stack's tooltip lines to
 * tooltip.
 */
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    public List<String> tooltip = List.of();

    public PoseStack m_280168_() { return pose; }
    public void m_280398_(ResourceLocation texture, int x, int y, int z, float u, float v, int width, int height, int textureWidth, int textureHeight) {}
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { return 0; }
    public void m_280203_(ItemStack stack, int x, int y) {}
    public void m_280370_(Font font, ItemStack stack, int x, int y) {}

    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        tooltip = stack.m_41651_(Minecraft.m_91087_().f_91074_, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }
}
