// Stand-in of the host.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.world.item.Item;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();

    ForgeRegistry(ResourceKey<Registry<V>> key) { this.key = key; }

    public ResourceKey<Registry<V>> getRegistryKey() { return key; }
    /**
     * A repeated id replaces the value here; Forge rejects a duplicate id.
     */
    public void register(ResourceLocation id, V value) { values.put(id, value); }
    public Set<ResourceLocation> getKeys() { return values.keySet(); }
    public ResourceLocation getKey(V value) { return values.keySet().stream().filter(id -> values.get(id) == value).findFirst().orElse(null); }

    // Vanilla's items are not rebuilt: an item id in the minecraft namespace gets a plain item.
    public V getValue(ResourceLocation id) {
        if (this == ForgeRegistries.ITEMS && id.m_135827_().equals("minecraft")) values.computeIfAbsent(id, missing -> (V) new Item(new Item.Properties()));
        return values.get(id);
    }
}
