package app.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

/** Passes each event to its listeners in the order they were added. */
class CompositeListener implements PropertyChangeListener {
    private final List listeners = new ArrayList();

    void add(final PropertyChangeListener listener) {
        listeners.add(listener);
    }

    public void propertyChange(final PropertyChangeEvent evt) {
        for (int i = 0; i < listeners.size(); i++) {
            ((PropertyChangeListener) listeners.get(i)).propertyChange(evt);
        }
    }
}
