// Stand-in of the host.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte m_7060_() { return 10; }
    public Set<String> m_128431_() { return tags.keySet(); }
    public Tag m_128423_(String key) { return tags.get(key); }
    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }
    public void m_128359_(String key, String value) { tags.put(key, new StringTag(value)); }
    public void m_128405_(String key, int value) { tags.put(key, new NumericTag((byte) 3, value)); }
    public void m_128344_(String key, byte value) { tags.put(key, new NumericTag((byte) 1, value)); }
    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && (tag.m_7060_() == type || type == 99 && tag instanceof NumericTag);
    }

    public byte m_128445_(String key) { return tags.get(key) instanceof NumericTag n ? n.value().byteValue() : 0; }
    public int m_128451_(String key) { return tags.get(key) instanceof NumericTag n ? n.value().intValue() : 0; }
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.m_7916_() : ""; }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag list && (list.isEmpty() || list.m_7264_() == type) ? list : new ListTag();
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.m_128365_(key, tag.m_6426_()));
        return copy;
    }

    /**
     * No matching hashCode is defined, so equal tags can hash apart, unlike the game's tag.
     */
    public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
}
