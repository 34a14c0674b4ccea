// Stand-in of the host.
package net.minecraft.nbt;

import java.util.*;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public Tag get(int index) { return list.get(index); }
    public int size() { return list.size(); }
    /**
     * Accepts any tag type, where the game's list rejects a mismatched one.
     */
    public void add(int index, Tag tag) { list.add(index, tag); }
    public Tag remove(int index) { return list.remove(index); }
    public byte m_7060_() { return 9; }
    public int m_7264_() { return list.isEmpty() ? 0 : list.get(0).m_7060_(); }

    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        list.forEach(tag -> copy.add(tag.m_6426_()));
        return copy;
    }
}
