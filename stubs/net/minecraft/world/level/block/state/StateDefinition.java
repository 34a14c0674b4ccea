// Stand-in of the host.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final Block owner;
    private final List<Property<?>> properties;

    private StateDefinition(Block owner, List<Property<?>> properties) { this.owner = owner; this.properties = List.copyOf(properties); }

    public S m_61090_() {
        Map<Property<?>, Comparable<?>> values = new HashMap<>();
        properties.forEach(property -> values.put(property, property.m_6908_().get(0)));
        return (S) new BlockState(owner, values);
    }

    public static class Builder<O, S> {
        private final Block owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(Block owner) { this.owner = owner; }

        /**
         * Repeated properties are accepted here; Minecraft's builder throws on a duplicate
         * property name.
         */
        public StateDefinition.Builder<O, S> m_61104_(Property<?>... added) { properties.addAll(List.of(added)); return this; }
        public StateDefinition<O, S> create() { return new StateDefinition<>(owner, properties); }
    }
}
