// Stand-in of the host.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = Map.copyOf(values); }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        // A missing property throws NullPointerException here; Minecraft throws
        // IllegalArgumentException.
        return (T) Objects.requireNonNull(values.get(property));
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        m_61143_(property);
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        // A new object on each call; Minecraft returns its one shared state.
        return new BlockState(block, changed);
    }

    public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
    public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
}
