// Stand-in of the host.
package net.minecraft.client.renderer.blockentity;

import java.util.*;
import net.minecraft.world.level.block.entity.*;

public class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    public static <T extends BlockEntity> void m_173590_(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) { PROVIDERS.put(type, provider); }

    /**
     * Builds one renderer per call, where the game builds all registered ones together.
     */
    public static <T extends BlockEntity> BlockEntityRenderer<T> create(BlockEntityType<T> type, BlockEntityRendererProvider.Context context) {
        return ((BlockEntityRendererProvider<T>) PROVIDERS.get(type)).m_173570_(context);
    }
}
