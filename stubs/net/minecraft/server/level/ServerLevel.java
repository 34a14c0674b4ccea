// Stand-in of the host.
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.*;

public class ServerLevel extends Level {
    public ServerLevel() { super(false); }

    /**
     * Only advances game time and runs block entity tickers, unlike Minecraft's full server tick.
     */
    public void tick() {
        gameTime++;
        for (BlockEntity blockEntity : List.copyOf(BLOCK_ENTITIES.values())) {
            BlockEntityTicker<BlockEntity> ticker = blockEntity.m_58900_().m_60734_() instanceof EntityBlock block ? block.m_142354_(this, blockEntity.m_58900_(), (BlockEntityType<BlockEntity>) blockEntity.m_58903_()) : null;
            if (ticker != null) ticker.m_155252_(this, blockEntity.m_58899_(), blockEntity.m_58900_(), blockEntity);
        }
    }
}
