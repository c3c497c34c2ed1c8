package app.table;

import java.util.ArrayList;

/** Appends the nodes a grouping visits to an {@link IteratorFactory}'s list. */
public class NodeCollector {
    private final ArrayList list;

    NodeCollector(final IteratorFactory factory, final ArrayList list) {
        this.list = list;
    }

    public void add(final Object node) {
        list.add(node);
    }
}
