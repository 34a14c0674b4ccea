// Stand-in of the host.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    public static final class World {
        public final Map<BlockPos, BlockState> blocks = new HashMap<>();
        public final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
        public final Map<Integer, Entity> entities = new LinkedHashMap<>();
        public long gameTime;
    }

    public final boolean f_46443_;
    protected final World world;

    protected Level(boolean clientSide, World world) { this.f_46443_ = clientSide; this.world = world; }

    public boolean m_5776_() { return f_46443_; }
    public long m_46467_() { return world.gameTime; }
    public BlockState m_8055_(BlockPos pos) { return world.blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    public BlockEntity m_7702_(BlockPos pos) { return world.blockEntities.get(pos); }
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
    public Entity m_6815_(int id) { return world.entities.get(id); }
    public boolean m_7967_(Entity entity) { world.entities.put(entity.m_19879_(), entity); return true; }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        world.blocks.put(pos, state);
        world.blockEntities.remove(pos);
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
            if (blockEntity != null) {
                blockEntity.m_142339_(this);
                world.blockEntities.put(pos, blockEntity);
            }
        }
        return true;
    }
}
