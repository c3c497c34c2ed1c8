package app.table;

import java.util.ArrayList;
import java.util.Iterator;

/** Iterates a list from the first element to the last. */
class ForwardIterator implements Iterator {
    private final ArrayList list;
    private int index;

    ForwardIterator(final ArrayList list) {
        this.list = list;
    }

    public boolean hasNext() {
        return index < list.size();
    }

    public Object next() {
        return list.get(index++);
    }
}
