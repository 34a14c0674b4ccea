// Stand-in of the host.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) { super(properties); this.block = block; }

    public String m_5524_() { return block.m_7705_(); }

    /**
     * Unlike Minecraft, there are no placement checks, and one item is used even in creative.
     */
    public InteractionResult m_40576_(BlockPlaceContext context) {
        BlockState state = block.m_5573_(context);
        if (state == null) return InteractionResult.FAIL;
        context.level().m_7731_(context.pos(), state, 3);
        context.stack().m_41774_(1);
        return InteractionResult.m_19078_(context.level().f_46443_);
    }
}
