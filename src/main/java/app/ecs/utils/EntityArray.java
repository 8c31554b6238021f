package app.ecs.utils;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Ordered, sortable list of entities (a system's actives, a group's members).
 */
public class EntityArray<E> {

    private Object[] items = new Object[16];
    private int size;

    @SuppressWarnings("unchecked")
    public E get(int index) {
        if (index >= size) throw new IndexOutOfBoundsException(index + " >= " + size);
        return (E) items[index];
    }

    public int size() {
        return size;
    }

    public void add(E item) {
        if (size == items.length) items = Arrays.copyOf(items, size * 2);
        items[size++] = item;
    }

    /**
     * Removes the item (by identity) and keeps the order of the others.
     */
    public boolean remove(E item) {
        for (int i = 0; i < size; i++) {
            if (items[i] == item) {
                System.arraycopy(items, i + 1, items, i, size - i - 1);
                items[--size] = null;
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public void sort(Comparator<E> comparator) {
        Arrays.sort((E[]) items, 0, size, comparator);
    }
}
