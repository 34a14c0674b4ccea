// Stand-in of the host.
package net.minecraft.network;

import java.nio.ByteBuffer;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    /**
     * Holds at most 1024 bytes, where the game's buffer grows as needed.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);
    private int readIndex;

    public FriendlyByteBuf m_130130_(int value) { bytes.putInt(value); return this; }
    public int m_130242_() { readIndex += 4; return bytes.getInt(readIndex - 4); }
    public FriendlyByteBuf m_130064_(BlockPos pos) { return m_130130_(pos.m_123341_()).m_130130_(pos.m_123342_()).m_130130_(pos.m_123343_()); }
    public BlockPos m_130135_() { return new BlockPos(m_130242_(), m_130242_(), m_130242_()); }
    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); }
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }
}
