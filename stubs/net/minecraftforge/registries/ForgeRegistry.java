// Stand-in of the host.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Function<ResourceLocation, V> vanilla;

    ForgeRegistry(ResourceKey<Registry<V>> key, Function<ResourceLocation, V> vanilla) { this.key = key; this.vanilla = vanilla; }

    public ResourceKey<Registry<V>> getRegistryKey() { return key; }
    public void register(ResourceLocation id, V value) { values.put(id, value); }
    public Set<ResourceLocation> getKeys() { return values.keySet(); }

    public ResourceLocation getKey(V value) {
        return values.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public V getValue(ResourceLocation id) {
        if (!values.containsKey(id) && id.m_135827_().equals("minecraft")) {
            V value = vanilla.apply(id);
            if (value != null) values.put(id, value);
        }
        return values.get(id);
    }
}
