// Stand-in of the host.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult {
    public BlockHitResult(BlockPos pos) {}
}
