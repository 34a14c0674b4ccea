// Stand-in of the host.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    /**
     * The properties argument is ignored here; Minecraft's block keeps and uses them.
     */
    protected BlockBehaviour(BlockBehaviour.Properties properties) {}

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }
    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    public static class Properties {
        public static BlockBehaviour.Properties m_284310_() { return new BlockBehaviour.Properties(); }
        public static BlockBehaviour.Properties m_60926_(BlockBehaviour block) { return new BlockBehaviour.Properties(); }
        public BlockBehaviour.Properties m_60955_() { return this; }
    }
}
