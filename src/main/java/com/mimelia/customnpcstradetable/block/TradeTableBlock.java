/*
 * Defines the trade table block, which keeps a horizontal facing chosen at placement, draws its
 * model and creates a TradeTableBlockEntity at its position. It gives that entity a ticker on the
 * server only. A right-click on the server opens the entity's menu for the player and passes the
 * block position along, so the client side can find the same entity; the client side only reports
 * a result.
 */
package com.mimelia.customnpcstradetable.block;

import com.mimelia.customnpcstradetable.ModRegistry;
import com.mimelia.customnpcstradetable.block.tileentity.TradeTableBlockEntity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class TradeTableBlock extends BaseEntityBlock {
    /**
     * This is the only property this block adds to its state, and it is registered in the builder
     * method below.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public TradeTableBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Every state starts facing north until placement picks a side.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(@Nonnull StateDefinition.Builder<Block, BlockState> builder) {
        // Without this registration, setting FACING in the constructor and at placement would
        // fail, because the state would lack the property.
        builder.m_61104_(FACING);
    }

    /**
     * A player at yRot 180 looks north, so the table is placed facing south.
     */
    @Override
    public BlockState m_5573_(@Nonnull BlockPlaceContext context) {
        // The front turns toward the player, opposite to the way they look.
        return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    @Nonnull
    public RenderShape m_7514_(@Nonnull BlockState state) {
        // A base entity block renders nothing unless told to use its model.
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@Nonnull BlockPos pos, @Nonnull BlockState state) {
        // A new entity starts with empty slots and no chosen trade (-1).
        return new TradeTableBlockEntity(pos, state);
    }

    /**
     * The ticker calls TradeTableBlockEntity.serverTick, which itself waits for the configured
     * interval, so it is handed out for every server tick.
     */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@Nonnull Level level, @Nonnull BlockState state, @Nonnull BlockEntityType<T> type) {
        // Automatic trading runs on the server only.
        return level.f_46443_ ? null : m_152132_(type, ModRegistry.TRADE_TABLE_BLOCK_ENTITY.get(), TradeTableBlockEntity::serverTick);
    }

    @Override
    @Nonnull
    public InteractionResult m_6227_(@Nonnull BlockState state, @Nonnull Level level, @Nonnull BlockPos pos, @Nonnull Player player, @Nonnull InteractionHand hand, @Nonnull BlockHitResult hit) {
        // The position written here is read back by the client menu's constructor.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer && level.m_7702_(pos) instanceof TradeTableBlockEntity table) {
            // This runs only on the server, for a server player, and when the entity at pos is a
            // trade table; otherwise the click opens nothing.
            NetworkHooks.openScreen(serverPlayer, table, pos);
        }
        // The result depends only on the side, not on whether a screen opened.
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
