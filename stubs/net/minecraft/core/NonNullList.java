// Stand-in of the host.
package net.minecraft.core;

import java.util.*;

/**
 * Set and remove throw here, unlike the game's list.
 */
public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list = new ArrayList<>();

    public static <E> NonNullList<E> m_122779_() { return new NonNullList<>(); }

    public E get(int index) { return list.get(index); }
    public int size() { return list.size(); }
    public void add(int index, E element) { list.add(index, Objects.requireNonNull(element)); }
}
