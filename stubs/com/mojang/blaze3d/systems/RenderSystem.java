// Stand-in of the host.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    public static void enableBlend() {}
    public static void enableDepthTest() {}
}
