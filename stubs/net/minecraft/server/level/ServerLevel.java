// Stand-in of the host.
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    public ServerLevel() { super(false, new World()); }

    public Level.World world() { return world; }

    public void tick() {
        world.gameTime++;
        for (BlockEntity blockEntity : List.copyOf(world.blockEntities.values())) {
            BlockState state = blockEntity.m_58900_();
            BlockEntityTicker<BlockEntity> ticker = state.m_60734_() instanceof EntityBlock block
                    ? block.m_142354_(this, state, (net.minecraft.world.level.block.entity.BlockEntityType<BlockEntity>) blockEntity.m_58903_()) : null;
            if (ticker != null) ticker.m_155252_(this, blockEntity.m_58899_(), state, blockEntity);
        }
    }
}
