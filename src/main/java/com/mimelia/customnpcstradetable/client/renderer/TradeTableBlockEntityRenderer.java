/*
 * Draws a trade table's displayed cost and result stacks as small tilted items above its surface,
 * at two fixed spots across its width. The main render call turns the whole pose once to match the
 * block's facing. Each stack is then placed inside its own nested push and pop, so neither stack's
 * transform leaks into the other's.
 */
package com.mimelia.customnpcstradetable.client.renderer;

import com.mimelia.customnpcstradetable.block.TradeTableBlock;
import com.mimelia.customnpcstradetable.block.tileentity.TradeTableBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import javax.annotation.Nonnull;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class TradeTableBlockEntityRenderer implements BlockEntityRenderer<TradeTableBlockEntity> {
    /**
     * Tilt in degrees, applied after each stack's half-turn.
     */
    private static final float ITEM_SURFACE_PITCH = 67.5F;
    private static final double ITEM_SURFACE_Y = 1.0375;
    /**
     * Block items start higher than other items (1.1125 against 1.0375); which height is used
     * depends on whether the stack's item is a BlockItem.
     */
    private static final double BLOCK_ITEM_SURFACE_Y = 1.1125;
    private static final double ITEM_SURFACE_Z = 0.535;

    private final ItemRenderer itemRenderer;

    public TradeTableBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.itemRenderer = context.m_234447_();
    }

    @Override
    public void m_6922_(@Nonnull TradeTableBlockEntity blockEntity,
                        float partialTick,
                        @Nonnull PoseStack poseStack,
                        @Nonnull MultiBufferSource bufferSource,
                        int packedLight,
                        int packedOverlay) {
        ItemStack cost = blockEntity.displayedCostStack();
        ItemStack result = blockEntity.displayedResultStack();
        // With nothing to show, the method returns before any push, so the pose stack is never
        // touched.
        if (cost.m_41619_() && result.m_41619_()) return;

        Direction facing = blockEntity.m_58900_().m_61143_(TradeTableBlock.FACING);
        // The pose is shifted to the block centre, turned, then shifted back. This keeps the x
        // offsets 0.27 and 0.73 in block-local terms, so the two stacks follow whichever way the
        // table faces.
        poseStack.m_85836_();
        poseStack.m_85837_(0.5D, 0.0D, 0.5D);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-facing.m_122435_()));
        poseStack.m_85837_(-0.5D, 0.0D, -0.5D);

        renderStack(cost, 0.27D, poseStack, bufferSource, packedLight, packedOverlay);
        renderStack(result, 0.73D, poseStack, bufferSource, packedLight, packedOverlay);

        // This pops the push made above, which keeps the pose stack balanced for the renderers
        // that run after this one.
        poseStack.m_85849_();
    }

    private void renderStack(ItemStack stack,
                             double x,
                             PoseStack poseStack,
                             MultiBufferSource bufferSource,
                             int packedLight,
                             int packedOverlay) {
        if (stack.m_41619_()) return;

        poseStack.m_85836_();
        poseStack.m_85837_(x, stack.m_41720_() instanceof BlockItem ? BLOCK_ITEM_SURFACE_Y : ITEM_SURFACE_Y, ITEM_SURFACE_Z);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(ITEM_SURFACE_PITCH));
        // Shrinks each model to 0.32 of its normal size.
        poseStack.m_85841_(0.32F, 0.32F, 0.32F);
        // A fixed light constant is passed instead of packedLight, so the items' brightness does
        // not follow the light level at the table.
        itemRenderer.m_269128_(stack, ItemDisplayContext.FIXED, 15728880, packedOverlay, poseStack, bufferSource, null, 0);
        poseStack.m_85849_();
    }
}
