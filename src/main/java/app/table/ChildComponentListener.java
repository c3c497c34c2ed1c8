package app.table;

import java.awt.Component;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

/**
 * <code>ContainerListener</code> that reports added and removed
 * child components to a <code>ComponentHost</code>.
 */
final class ChildComponentListener implements ContainerListener {
    private final ComponentHost owner;

    ChildComponentListener(ComponentHost owner) {
        this.owner = owner;
    }

    /**
     * Passes the removed <code>Component</code> to the host.
     */
    public void componentRemoved(ContainerEvent evt) {
        // Only direct children of the listened container are reported; a ContainerListener is not
        // told about components nested deeper.
        Component c = evt.getChild();
        owner.unregisterChild(c);
    }

    /**
     * Passes the added <code>Component</code> to the host.
     */
    public void componentAdded(ContainerEvent evt) {
        // Registers once for each componentAdded event.
        Component c = evt.getChild();
        owner.registerChild(c);
    }
}
