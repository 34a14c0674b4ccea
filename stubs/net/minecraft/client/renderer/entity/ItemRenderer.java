// Stand-in of the host.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.joml.Vector3f;

public class ItemRenderer {
    public record Drawn(ItemStack stack, Vector3f position) {}

    public final List<Drawn> drawn = new ArrayList<>();

    /**
     * Records the stack and its transformed origin instead of drawing it.
     */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffers, Level level, int seed) {
        drawn.add(new Drawn(stack, poseStack.matrix().transformPosition(new Vector3f())));
    }
}
