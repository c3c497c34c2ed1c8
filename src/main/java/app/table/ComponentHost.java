package app.table;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

/** Keeps the list of the direct children of a container as they are added and removed. */
public class ComponentHost {
    final List children = new ArrayList();

    public ComponentHost(final Container container) {
        container.addContainerListener(new ChildComponentListener(this));
    }

    void registerChild(final Component c) {
        children.add(c);
    }

    void unregisterChild(final Component c) {
        children.remove(c);
    }
}
