// Stand-in of the host.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record BlockPlaceContext(Level level, Player player, BlockPos pos, ItemStack stack) {
    /**
     * A null player throws here; Minecraft gives north.
     */
    public Direction m_8125_() { return player.m_6350_(); }
}
