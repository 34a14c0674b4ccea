// Stand-in of the host.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

// The client and server levels of the single-player game see one world.
public abstract class Level {
    private static final Map<BlockPos, BlockState> BLOCKS = new HashMap<>();
    protected static final Map<BlockPos, BlockEntity> BLOCK_ENTITIES = new LinkedHashMap<>();
    private static final Map<Integer, Entity> ENTITIES = new HashMap<>();
    protected static long gameTime;
    public final boolean f_46443_;

    protected Level(boolean clientSide) { this.f_46443_ = clientSide; }

    public boolean m_5776_() { return f_46443_; }
    public long m_46467_() { return gameTime; }
    public BlockState m_8055_(BlockPos pos) { return BLOCKS.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    public BlockEntity m_7702_(BlockPos pos) { return BLOCK_ENTITIES.get(pos); }
    /**
     * Does nothing here; Minecraft passes the change to clients or renderers.
     */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
    public Entity m_6815_(int id) { return ENTITIES.get(id); }
    public boolean m_7967_(Entity entity) { return ENTITIES.put(entity.m_19879_(), entity) == null; }

    /**
     * Drops the old block entity even when the block stays the same, and ignores flags, unlike
     * Minecraft.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BLOCKS.put(pos, state);
        BlockEntity blockEntity = state.m_60734_() instanceof EntityBlock block ? block.m_142194_(pos, state) : null;
        BLOCK_ENTITIES.remove(pos);
        if (blockEntity != null) {
            blockEntity.m_142339_(this);
            BLOCK_ENTITIES.put(pos, blockEntity);
        }
        return true;
    }
}
