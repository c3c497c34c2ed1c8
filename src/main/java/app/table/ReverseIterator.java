package app.table;

import java.util.ArrayList;
import java.util.Iterator;

/** Iterates a list from the last element to the first. */
class ReverseIterator implements Iterator {
    private final ArrayList list;
    private int index;

    ReverseIterator(final ArrayList list) {
        this.list = list;
        this.index = list.size();
    }

    public boolean hasNext() {
        return index > 0;
    }

    public Object next() {
        return list.get(--index);
    }
}
